// Stand-in for Minecraft 1.7.10's EntityLivingBase (the host): only what this project calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Health, attributes, equipment and death for real; no AI. */
public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();
    private float health;
    private final ItemStack[] equipment = new ItemStack[5];
    /** activePotionsMap: effects by potion id */
    public final Map<Integer, PotionEffect> field_70713_bf = new HashMap<Integer, PotionEffect>();
    public int field_70725_aQ; // deathTime
    protected int field_70708_bq; // entityAge

    public EntityLivingBase(World world) {
        super(world);
        health = func_110138_aP();
    }

    /** getEntityAttribute: each attribute starts at its default */
    public IAttributeInstance func_110148_a(final IAttribute attribute) {
        IAttributeInstance inst = attributes.get(attribute);
        if (inst == null) {
            inst = new IAttributeInstance() {
                private double base = attribute.func_111110_b();

                public void func_111128_a(double value) {
                    base = value;
                }

                public double func_111126_e() {
                    return base;
                }
            };
            attributes.put(attribute, inst);
        }
        return inst;
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth, kept within 0..max */
    public void func_70606_j(float h) {
        health = Math.max(0.0F, Math.min(h, func_110138_aP()));
    }

    /** heal: only the living heal */
    public void func_70691_i(float amount) {
        if (health > 0.0F)
            func_70606_j(health + amount);
    }

    /** setPositionAndUpdate: a teleport (no clients to tell here) */
    public void func_70634_a(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    /** getRNG */
    public Random func_70681_au() {
        return field_70146_Z;
    }

    /** isChild */
    public boolean func_70631_g_() {
        return false;
    }

    /** getAge */
    public int func_70654_ax() {
        return field_70708_bq;
    }

    /** getActivePotionEffect */
    public PotionEffect func_70660_b(Potion potion) {
        return field_70713_bf.get(potion.id);
    }

    /** getHeldItem */
    public ItemStack func_70694_bm() {
        return func_71124_b(0);
    }

    /** getEquipmentInSlot: 0 held item, 1-4 armour from the feet up */
    public ItemStack func_71124_b(int slot) {
        return equipment[slot];
    }

    /** setCurrentItemOrArmor */
    public void func_70062_b(int slot, ItemStack stack) {
        equipment[slot] = stack;
    }

    /** isOnLadder: standing in a ladder block */
    public boolean func_70617_f_() {
        return blockAt(field_70163_u) == Blocks.field_150468_ap;
    }

    /** onUpdate: Forge's LivingUpdateEvent first (canceled: no update), then a tick of age; the dead are removed after 20 ticks */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)))
            return;
        super.func_70071_h_();
        field_70708_bq++;
        if (health <= 0.0F && ++field_70725_aQ >= 20 && !(this instanceof net.minecraft.entity.player.EntityPlayer))
            func_70106_y();
    }

    /** attackEntityFrom: Forge's attack and hurt events, then the health loss and death */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Forge's attack event comes first, on either side; only the server's entity takes the damage.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || field_70170_p.field_72995_K || health <= 0.0F)
            return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.ammount <= 0.0F)
            return false;
        func_70606_j(health - hurt.ammount);
        if (health <= 0.0F)
            func_70645_a(source);
        return true;
    }

    /** onDeath: Forge's death event, then the drops event (listeners fill the list) and the drops spawn */
    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || field_70170_p.field_72995_K)
            return;
        ArrayList<EntityItem> drops = new ArrayList<EntityItem>();
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true)))
            for (EntityItem item : drops)
                field_70170_p.func_72838_d(item);
    }
}
