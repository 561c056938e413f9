// Stand-in for Minecraft 1.7.10's ItemStack (the host): only what this project calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** An item, a count (stackSize), a damage / metadata value and an optional tag. */
public final class ItemStack {
    private static final Random RAND = new Random();

    /** stackSize */
    public int field_77994_a;
    private Item item;
    private int damage;
    private NBTTagCompound tag;

    private ItemStack() {
    }

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public ItemStack(Block block) {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int size) {
        this(block, size, 0);
    }

    public ItemStack(Block block, int size, int damage) {
        this(Item.func_150898_a(block), size, damage);
    }

    /** loadItemStackFromNBT: null when the id names no registered item */
    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        ItemStack s = new ItemStack();
        s.item = GameData.getItemRegistry().func_148754_a(nbt.func_74765_d("id"));
        s.field_77994_a = nbt.func_74771_c("Count");
        s.damage = Math.max(0, nbt.func_74765_d("Damage"));
        if (nbt.func_74764_b("tag")) s.tag = nbt.func_74775_l("tag");
        return s.item == null ? null : s;
    }

    /** writeToNBT: id, Count, Damage and tag */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74777_a("id", (short) Item.func_150891_b(item));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74777_a("Damage", (short) damage);
        if (tag != null) nbt.func_74782_a("tag", tag);
        return nbt;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getItemDamage */
    public int func_77960_j() {
        return damage;
    }

    /** setItemDamage */
    public void func_77964_b(int damage) {
        this.damage = damage;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** copy: with a deep copy of the tag */
    public ItemStack func_77946_l() {
        ItemStack c = new ItemStack(item, field_77994_a, damage);
        if (tag != null) c.tag = (NBTTagCompound) tag.copy();
        return c;
    }

    /** splitStack: takes n off this stack into a new one */
    public ItemStack func_77979_a(int n) {
        ItemStack c = func_77946_l();
        c.field_77994_a = n;
        field_77994_a -= n;
        return c;
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return item.getItemStackLimit(this);
    }

    /** isStackable */
    public boolean func_77985_e() {
        return func_77976_d() > 1 && !func_77951_h();
    }

    /** getHasSubtypes */
    public boolean func_77981_g() {
        return item.func_77614_k();
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return item.func_77612_l();
    }

    /** isItemStackDamageable: a max damage and no subtypes (whose damage is their metadata) */
    public boolean func_77984_f() {
        return item.func_77612_l() > 0 && !item.func_77614_k();
    }

    /** isItemDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && damage > 0;
    }

    /** attemptDamageItem: true when the damage now exceeds the max (the stack breaks) */
    public boolean func_96631_a(int amount, Random rand) {
        if (!func_77984_f()) return false;
        damage += amount;
        return damage > func_77958_k();
    }

    /** damageItem: creative players wear nothing; a broken stack loses one item and starts undamaged. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        if (func_96631_a(amount, RAND)) {
            field_77994_a = Math.max(0, field_77994_a - 1);
            damage = 0;
        }
    }

    /** getStrVsBlock */
    public float func_150997_a(Block block) {
        return item.func_150893_a(this, block);
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        return item.func_77667_c(this);
    }

    /** getDisplayName */
    public String func_82833_r() {
        return item.func_77653_i(this);
    }

    /** getChatComponent: the display name in brackets */
    public IChatComponent func_151000_E() {
        return new ChatComponentText("[" + func_82833_r() + "]");
    }

    /**
     * getTooltip: the display name, the item's addInformation lines and one line per enchantment
     * (its translated name and level); then Forge's ItemTooltipEvent lets listeners edit the list.
     */
    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> list = new ArrayList<String>();
        list.add(func_82833_r());
        item.func_77624_a(this, player, list, advanced);
        NBTTagList ench = func_77986_q();
        if (ench != null) for (int i = 0; i < ench.func_74745_c(); i++) {
            Enchantment e = Enchantment.field_77331_b[ench.func_150305_b(i).func_74765_d("id") & 255];
            if (e != null) list.add(e.func_77316_c(ench.func_150305_b(i).func_74765_d("lvl")));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, advanced));
        return list;
    }

    /** getIconIndex */
    public net.minecraft.util.IIcon func_77954_c() {
        return item.func_77617_a(damage);
    }

    /** getEnchantmentTagList: the "ench" list, null without a tag */
    public NBTTagList func_77986_q() {
        return tag == null ? null : tag.func_150295_c("ench", 10);
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return tag != null && tag.func_150295_c("ench", 10).func_74745_c() > 0;
    }

    public String toString() {
        return field_77994_a + "x" + (item == null ? "null" : item.func_77658_a()) + "@" + damage;
    }
}
