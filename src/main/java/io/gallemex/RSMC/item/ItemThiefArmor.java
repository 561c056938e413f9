/*
 * Defines a thief armor piece that gates use behind thieving 20 and defence 15 and gives fixed
 * per-skill stat and experience bonuses. Two setArmorModel overloads each bind a thief armor
 * texture and set the GL color from the item's own pass-0 color. Both return a value chosen by
 * func_77948_v.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.main.RenderPlayerSpecial;
import com.teltavel.guffcore.utility.ISpecialRenderedArmor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

public class ItemThiefArmor extends ItemArmorBase implements ILeveledItem, ISpecialRenderedArmor
{
    /**
     * Filled once in the constructor; getLevelReqs returns this same instance for every stack, so
     * any change a caller makes is seen by all.
     */
    private final SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();

    public ItemThiefArmor(String name, ItemArmor.ArmorMaterial mat, int type)
    {
        // The third argument is passed as 0 for every thief armor piece.
        super(name, mat, 0, type);

        mSkillLevelReqs.put(SkillBase.thieving, 20);
        mSkillLevelReqs.put(SkillBase.defence, 15);

        // Texture name is the "rsmc" domain joined to the item name, e.g. "rsmc:thiefHelm" for
        // name "thiefHelm".
        func_111206_d("rsmc" + ":" + name);

        func_77655_b(name);
        func_77637_a(CreativeTab.tabLumber);
    }

    @Override
    public int func_77619_b()
    {
        return 1;
    }

    @Override
    public int func_77612_l()
    {
        return 350;
    }

    /**
     * @return The bonus in XP gained for this item for a specific skill
     */
    @Override
    public double getExperienceBonus(SkillBase skill, ItemStack item)
    {
        // Only thieving receives the 0.05 bonus; every other skill gets 0.
        if(skill == SkillBase.thieving)
            return 0.05;
        else
            return 0;
    }

    /**
     * @return The type of item this is
     */
    @Override
    public EnumItemType getItemType(ItemStack item)
    {
        return EnumItemType.ARMOR;
    }

    /**
     * @return The level reqs for this item
     */
    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack)
    {
        return mSkillLevelReqs;
    }

    /**
     * @return The stat bonus for using this item at a specific skill.
     */
    @Override
    public int getStatBonus(SkillBase skill, ItemStack item)
    {
        // Magic takes a 5-point penalty; skills not listed here get 0.
        if(skill == SkillBase.thieving)
            return 5;
        else if(skill == SkillBase.defence)
            return 10;
        else if(skill == SkillBase.ranged)
            return 3;
        else if(skill == SkillBase.attack)
            return 1;
        else if(skill == SkillBase.magic)
            return -5;
        else if(skill == SkillBase.strength)
            return 2;
        else return 0;
    }

    @SideOnly(Side.CLIENT)
    public int setArmorModel(EntityPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int part, float scale)
    {
        // A field_77881_a of 2 selects thief_armor_2.png; every other value selects
        // thief_armor_1.png.
        int armorTexture = field_77881_a == 2 ? 2 : 1;

        // The path is passed through ForgeHooksClient.getArmorTexture before being resolved in the
        // "rsmc" domain, so the hook's returned path is what gets bound.
        ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player, armor, "textures/armor/thief_armor_" + armorTexture + ".png", part, ""));
        Minecraft.func_71410_x().field_71446_o.func_110577_a(rl);

        float brightness = 1.0F;
        // The packed RGB is split into channels, e.g. 0xFF8000 gives red 1.0, green 128/255 ≈
        // 0.502, blue 0.0; brightness stays at 1.0 so the tint is applied unchanged.
        int color = armor.func_77973_b().func_82790_a(armor, 0);
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        GL11.glColor3f(brightness * red, brightness * green, brightness * blue);

        // The caller receives 31 when func_77948_v is true and 16 otherwise.
        if (armor.func_77948_v())
            return 31;
        else
            return 16;
    }

    /**
     * Same texture choice and tint as the overload above, but binds through
     * renderer.bindTexturePublic and takes a slot index.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public int setArmorModel(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int slot, float partialTicks)
    {
        int armorTexture = field_77881_a == 2 ? 2 : 1;

        ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient.getArmorTexture(player, armor, "textures/armor/thief_armor_" + armorTexture + ".png", slot, ""));
        renderer.bindTexturePublic(rl);

        float brightness = 1.0F;
        int color = armor.func_77973_b().func_82790_a(armor, 0);
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        GL11.glColor3f(brightness * red, brightness * green, brightness * blue);

        if (armor.func_77948_v())
            return 31;
        else
            return 16;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderOverlay(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int part, float partialTicks){ }
}
