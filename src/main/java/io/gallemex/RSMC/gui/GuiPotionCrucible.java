/*
 * Potion crucible screen over a ContainerPotionCrucible. The foreground writes two labels and,
 * when all three crucible slots hold items and the player's effective herblore level meets the
 * recipe's requirement, previews the potion that ItemPotion.makePotion would produce. The
 * background draws the texture centred and a progress strip scaled by this player's crucible
 * progress against its required cook time.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.inventory.ContainerPotionCrucible;
import io.gallemex.RSMC.inventory.InventoryCrucible;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiPotionCrucible extends GuiGuffContainer {

    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/potion_crucible.png");

    private EntityPlayer usingPlayer;
    private TileEntityPotionCrucible theCrucible;

    public GuiPotionCrucible(TileEntityPotionCrucible crucible, EntityPlayer player) {
        super(new ContainerPotionCrucible(crucible, player));
        this.theCrucible = crucible;
        this.usingPlayer = player;
        // These sizes replace the base ones and drive the centring in func_146976_a and the label
        // offset in func_146979_b.
        this.field_146999_f = 176;
        this.field_147000_g = 184;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("Potion Crucible"), 60, 6, 4210752);
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);

        // The crucible keeps a separate inventory per key from usingPlayer.func_70005_c_(); slots
        // 0, 1 and 2 are read as liquid, herb and ingredient.
        InventoryCrucible inv = theCrucible.getCrucibleInventory(usingPlayer.func_70005_c_());
        ItemStack liquid = inv.func_70301_a(0);
        ItemStack herb = inv.func_70301_a(1);
        ItemStack ingr = inv.func_70301_a(2);

        if (liquid != null && herb != null && ingr != null) {
            Skill herblore = PlayerTracker.getPlayer(usingPlayer).getSkillList().getSkill(SkillBase.herblore);
            IngredientRegistry.getIngredient(ingr);
            int level = herblore.getEffectiveLevel();
            int req = ItemPotion.getRequiredLevel(liquid, herb, ingr);

            // A level equal to the requirement is enough: level 25 against req 25 shows the
            // preview, while level 24 shows nothing.
            if (level >= req) {
                ItemStack potion = ItemPotion.makePotion(inv.func_70301_a(0), inv.func_70301_a(1), inv.func_70301_a(2), 3);
                if (potion != null) {
                    this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), potion, 43, 70);
                }
            }
        }

    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);

        // Integer math with the multiply first: progress 50 with a required time of 200 gives 1200
        // / 200 = 6. A required cook time of zero makes this division throw ArithmeticException.
        int scale = 24 * theCrucible.getCrucibleProgress(usingPlayer.func_70005_c_()) / theCrucible.getRequiredCookTime(usingPlayer.func_70005_c_());
        this.func_73729_b(guiLeft + 40, guiTop + 44, 176, 0, scale, 16);
    }
}
