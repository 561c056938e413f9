// Stand-in for Minecraft 1.7.10's EntityPlayer (the host): only what this project calls.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class EntityPlayer extends EntityLivingBase implements ICommandSender {
    private final String username;
    public InventoryPlayer field_71071_by = new InventoryPlayer(this); // inventory
    /** inventoryContainer: the player's own 40 slots */
    public Container field_71069_bz = new Container() {
        {
            for (int i = 0; i < 40; i++)
                func_75146_a(new Slot(field_71071_by, i, 0, 0));
        }

        public boolean func_75145_c(EntityPlayer player) {
            return true;
        }
    };
    public Container field_71070_bA = field_71069_bz; // openContainer
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities(); // capabilities
    private final FoodStats foodStats = new FoodStats();
    private ItemStack itemInUse;
    private int itemInUseCount;
    private final Map<StatBase, Integer> stats = new HashMap<StatBase, Integer>();

    public EntityPlayer(World world, String name) {
        super(world);
        username = name;
    }

    public String func_70005_c_() {
        return username;
    }

    public String getDisplayName() {
        return username;
    }

    /** addChatMessage: printed as "[CHAT] text" */
    public void func_145747_a(IChatComponent message) {
        System.out.println("[CHAT] " + message.getUnformattedText());
    }

    /** addChatComponentMessage */
    public void func_146105_b(IChatComponent message) {
        func_145747_a(message);
    }

    /** canCommandSenderUseCommand: the one player is an operator */
    public boolean func_70003_b(int level, String command) {
        return true;
    }

    /** getCurrentEquippedItem */
    public ItemStack func_71045_bC() {
        return field_71071_by.func_70448_g();
    }

    @Override
    public ItemStack func_71124_b(int slot) {
        return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
    }

    @Override
    public void func_70062_b(int slot, ItemStack stack) {
        if (slot == 0)
            field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
        else
            field_71071_by.field_70460_b[slot - 1] = stack;
    }

    /** getCurrentArmor */
    public ItemStack func_82169_q(int i) {
        return field_71071_by.func_70440_f(i);
    }

    /** destroyCurrentEquippedItem */
    public void func_71028_bD() {
        ItemStack old = func_71045_bC();
        field_71071_by.field_70462_a[field_71071_by.field_70461_c] = null;
        MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(this, old));
    }

    /** dropPlayerItemWithRandomChoice: the stack falls from about the player's chest, not picked up for 2 s */
    public EntityItem func_71019_a(ItemStack stack, boolean random) {
        EntityItem item = func_70099_a(stack, 1.32F);
        if (item != null)
            item.field_145804_b = 40;
        return item;
    }

    /** canPlayerEdit */
    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) {
        return true;
    }

    /** canHarvestBlock: blocks needing no tool, or a held item that harvests it */
    public boolean func_146099_a(Block block) {
        ItemStack held = func_71045_bC();
        return block.func_149688_o().func_76229_l() || held != null && held.func_77973_b().func_150897_b(block);
    }

    /** Forge's getBreakSpeed: the held item's speed, then PlayerEvent.BreakSpeed (canceled: -1) */
    public float getBreakSpeed(Block block, boolean unused, int meta, int x, int y, int z) {
        ItemStack held = func_71045_bC();
        float speed = held == null ? 1.0F : held.func_150997_a(block);
        PlayerEvent.BreakSpeed e = new PlayerEvent.BreakSpeed(this, block, meta, speed, x, y, z);
        return MinecraftForge.EVENT_BUS.post(e) ? -1.0F : e.newSpeed;
    }

    /** getFoodStats */
    public FoodStats func_71024_bL() {
        return foodStats;
    }

    /** addExhaustion */
    public void func_71020_j(float amount) {
        foodStats.func_75113_a(amount);
    }

    /** triggerAchievement */
    public void func_71029_a(StatBase stat) {
        func_71064_a(stat, 1);
    }

    /** addStat */
    public void func_71064_a(StatBase stat, int amount) {
        Integer n = stats.get(stat);
        stats.put(stat, (n == null ? 0 : n) + amount);
    }

    /** setItemInUse: ticks down while the item stays held, then the item's onEaten */
    public void func_71008_a(ItemStack stack, int duration) {
        itemInUse = stack;
        itemInUseCount = duration;
    }

    /** stopUsingItem: the item's onPlayerStoppedUsing with the ticks left */
    public void func_71034_by() {
        if (itemInUse != null)
            itemInUse.func_77973_b().func_77615_a(itemInUse, field_70170_p, this, itemInUseCount);
        itemInUse = null;
    }

    /** closeScreen: the open container is closed and the player's own one is back */
    public void func_71053_j() {
        if (field_71070_bA != field_71069_bz)
            field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    /** Forge's openGui: FML's NetworkRegistry asks the mod's IGuiHandler (see its README's GUI design) */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, id, world, x, y, z);
    }

    /** The host's right-click on an entity: Forge's EntityInteractEvent, then the entity's interactFirst. */
    public boolean interactWith(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(this, target)))
            return false;
        return target.func_130002_c(this);
    }

    /** The host's left-click on an entity: a fist's damage of 1, then the held item's hitEntity. */
    public void attackTargetEntityWithCurrentItem(Entity target) {
        if (target.func_70097_a(DamageSource.func_76365_a(this), 1.0F)) {
            ItemStack held = func_71045_bC();
            if (held != null && target instanceof EntityLivingBase)
                held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (itemInUse != null) {
            if (itemInUse != func_71045_bC())
                itemInUse = null;
            else if (--itemInUseCount <= 0) {
                ItemStack result = itemInUse.func_77973_b().func_77654_b(itemInUse, field_70170_p, this);
                field_71071_by.field_70462_a[field_71071_by.field_70461_c] = result != null && result.field_77994_a == 0 ? null : result;
                itemInUse = null;
            }
        }
        if (!field_70170_p.field_72995_K && field_71070_bA != field_71069_bz && !field_71070_bA.func_75145_c(this))
            func_71053_j();
    }
}
