package io.gallemex.RSMC.scripts.promotion;

import com.teltavel.guffcore.api.scripts.ScriptBase;
import com.teltavel.guffcore.scripting.EntityItemWrapper;
import com.teltavel.guffcore.scripting.LivingWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;

import io.gallemex.RSMC.skill.Skill;

import net.minecraftforge.event.entity.player.EntityInteractEvent;

/**
 * A promotion script hears player events. Each method calls the script's function of the same
 * name with the same arguments; a script defines only the functions it wants:
 *   onPlayerLogin(player), onExpAdded(player, skill, xp, multiplier),
 *   onEntityInteract(player, entity, event), onBlockClicked(player, world, x, y, z, face),
 *   onBlockActivate(player, world, x, y, z, face), onPlayerInteract(player, world),
 *   onItemPickup(player, item)
 */
public class ScriptPromotion extends ScriptBase {

    public ScriptPromotion(String fileName, String scriptString) {
        super(fileName, scriptString);
    }

    public void onPlayerLogin(PlayerWrapper player) {
        call("onPlayerLogin", player);
    }

    /** xp is the amount being added, already multiplied by multiplier. */
    public void onExpAdded(PlayerWrapper player, Skill skill, double xp, double multiplier) {
        call("onExpAdded", player, skill, xp, multiplier);
    }

    public void onEntityInteract(PlayerWrapper player, LivingWrapper entity, EntityInteractEvent event) {
        call("onEntityInteract", player, entity, event);
    }

    public void onBlockClicked(PlayerWrapper player, WorldWrapper world, int x, int y, int z, int face) {
        call("onBlockClicked", player, world, x, y, z, face);
    }

    public void onBlockActivate(PlayerWrapper player, WorldWrapper world, int x, int y, int z, int face) {
        call("onBlockActivate", player, world, x, y, z, face);
    }

    public void onPlayerInteract(PlayerWrapper player, WorldWrapper world) {
        call("onPlayerInteract", player, world);
    }

    public void onItemPickup(PlayerWrapper player, EntityItemWrapper item) {
        call("onItemPickup", player, item);
    }
}
