package io.gallemex.RSMC.scripts.spell;

import com.teltavel.guffcore.api.scripts.ScriptBase;

import cpw.mods.fml.common.FMLCommonHandler;

import io.gallemex.RSMC.RSMC;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.item.ItemStack;

/**
 * A spell script. It sets name, levelReq, expValue, spellDelay and globalDelay, spellIcon (a
 * base64 PNG) and, optionally, spellBook (the book listing it, "Standard" when absent). It defines
 * getRunes(list) and getDescription(list), which add the rune stacks the spell needs and its
 * description lines, populateColorMap(map) and onSpellCast(player, world, staff).
 */
public class ScriptSpell extends ScriptBase {
    public static final String DEFAULT_SPELLBOOK = "Standard";

    /**
     * The icon's GL texture, made on the client: at once on the render thread, else when the
     * spellbook first lists the spell. 0 until then.
     */
    public int spellIconID;

    private final int levelRequirement;
    private final double exp;
    private final String spellBook;
    private final List<String> description = new ArrayList<>();
    private final List<ItemStack> runes = new ArrayList<>();
    private BufferedImage icon;

    public ScriptSpell(String fileName, String scriptString) {
        super(fileName, scriptString);
        levelRequirement = (int) getNumber("levelReq", 1);
        exp = getNumber("expValue", 0);
        spellBook = getString("spellBook", DEFAULT_SPELLBOOK);

        // Scripts add JavaScript values; lines become strings, and runes whose item is unknown
        // (null) are left out.
        List<Object> lines = new ArrayList<>();
        call("getDescription", lines);
        for (Object line : lines) {
            description.add(String.valueOf(line));
        }
        List<Object> stacks = new ArrayList<>();
        call("getRunes", stacks);
        for (Object stack : stacks) {
            if (stack instanceof ItemStack) runes.add((ItemStack) stack);
        }

        String iconData = getString("spellIcon", null);
        if (iconData != null && FMLCommonHandler.instance().getSide().isClient()) {
            try {
                icon = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(iconData)));
                loadIcon();
            } catch (IOException | IllegalArgumentException e) {
                RSMC.logger.error("Bad spellIcon in spell " + getScriptName() + ": " + e);
            } catch (RuntimeException e) {
                // No GL on this thread (a script sent by the server): getOrganizedSpells makes it.
            }
        }
    }

    public int getLevelRequirement() {
        return levelRequirement;
    }

    public double getExp() {
        return exp;
    }

    public String getSpellBook() {
        return spellBook;
    }

    public List<String> getDescription() {
        return description;
    }

    public List<ItemStack> getRequiredRunes() {
        return runes;
    }

    /** Makes the icon's texture once. Works only on the client's render thread (GL). */
    void loadIcon() {
        if (icon != null && spellIconID == 0) {
            spellIconID = TextureUtil.func_110987_a(TextureUtil.func_110996_a(), icon);
        }
    }
}
