package io.gallemex.RSMC.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

/**
 * Properties attached to every player entity while it is constructed. The combat level lives in
 * the entity's DataWatcher, so the value the server computes reaches the client's entity.
 */
public class ExtendedPlayer implements IExtendedEntityProperties {
    public static final String EXT_PROP_NAME = "RSMCExtendedPlayer";
    private static final int COMBAT_LEVEL_WATCHER = 24;

    private final EntityPlayer player;

    public ExtendedPlayer(EntityPlayer player) {
        this.player = player;
        player.func_70096_w().func_75682_a(COMBAT_LEVEL_WATCHER, 0);
    }

    public static void register(EntityPlayer player) {
        player.registerExtendedProperties(EXT_PROP_NAME, new ExtendedPlayer(player));
    }

    public static ExtendedPlayer get(EntityPlayer player) {
        return (ExtendedPlayer) player.getExtendedProperties(EXT_PROP_NAME);
    }

    public int getCombatLevel() {
        return player.func_70096_w().func_75679_c(COMBAT_LEVEL_WATCHER);
    }

    public void setCombatLevel(int combatLevel) {
        player.func_70096_w().func_75692_b(COMBAT_LEVEL_WATCHER, combatLevel);
    }

    // Nothing is saved with the entity: the combat level is recomputed from the skills at login.
    @Override
    public void saveNBTData(NBTTagCompound compound) {
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
    }

    @Override
    public void init(Entity entity, World world) {
    }
}
