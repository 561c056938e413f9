// Stand-in for Minecraft 1.7.10's Entity (the host): only what this project calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/** Position, motion and state held for real; no physics or collision. */
public class Entity {
    private static int nextEntityID;

    private int entityId = nextEntityID++;
    public World field_70170_p; // worldObj
    public double field_70165_t, field_70163_u, field_70161_v; // posX/Y/Z
    public double field_70142_S, field_70137_T, field_70136_U; // lastTickPosX/Y/Z
    public double field_70159_w, field_70181_x, field_70179_y; // motionX/Y/Z
    public float field_70177_z, field_70125_A; // rotationYaw, rotationPitch
    public boolean field_70122_E; // onGround
    public AxisAlignedBB field_70121_D; // boundingBox
    public float field_70130_N = 0.6F, field_70131_O = 1.8F; // width, height
    public float field_70138_W; // stepHeight
    public boolean field_70158_ak; // ignoreFrustumCheck
    public boolean field_70128_L; // isDead
    public int field_70173_aa; // ticksExisted
    protected Random field_70146_Z = new Random(); // rand
    private boolean sneaking, sprinting;
    private final DataWatcher dataWatcher = new DataWatcher();
    private NBTTagCompound customEntityData;
    private final Map<String, IExtendedEntityProperties> extendedProperties = new HashMap<String, IExtendedEntityProperties>();

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** onUpdate: the world ticks it */
    public void func_70071_h_() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70173_aa++;
    }

    /** setDead: the world drops it from its list */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** setPosition: also moves the bounding box */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float w = field_70130_N / 2.0F;
        field_70121_D = AxisAlignedBB.func_72330_a(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    /** getDistance */
    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getPosition(partialTicks): between last tick's position and this one */
    public Vec3 func_70666_h(float t) {
        return new Vec3(field_70142_S + (field_70165_t - field_70142_S) * t, field_70137_T + (field_70163_u - field_70137_T) * t,
                field_70136_U + (field_70161_v - field_70136_U) * t);
    }

    /** isInRangeToRender3d: within 64 blocks */
    public boolean func_145770_h(double x, double y, double z) {
        return func_70011_f(x, y, z) < 64.0D;
    }

    /** getCommandSenderName: the translated entity name; untranslated, the registered name (the host's English names) */
    public String func_70005_c_() {
        String s = EntityList.func_75621_b(this);
        String key = "entity." + (s == null ? "generic" : s) + ".name", name = StatCollector.func_74838_a(key);
        return name.equals(key) && s != null ? s : name;
    }

    public boolean func_70093_af() { // isSneaking
        return sneaking;
    }

    public void func_70095_a(boolean b) { // setSneaking
        sneaking = b;
    }

    public boolean func_70051_ag() { // isSprinting
        return sprinting;
    }

    public void func_70031_b(boolean b) { // setSprinting
        sprinting = b;
    }

    /** isInWater: the block at the feet is water */
    public boolean func_70090_H() {
        return blockAt(field_70163_u).func_149688_o() == Material.field_151586_h;
    }

    /** isInsideOfMaterial: the block at eye height */
    public boolean func_70055_a(Material m) {
        return blockAt(field_70163_u + field_70131_O * 0.85F).func_149688_o() == m;
    }

    protected net.minecraft.block.Block blockAt(double y) {
        net.minecraft.block.Block b = field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(y),
                MathHelper.func_76128_c(field_70161_v));
        return b == null ? Blocks.field_150350_a : b;
    }

    /** getAir: no drowning here, always full */
    public int func_70086_ai() {
        return 300;
    }

    /** attackEntityFrom: plain entities take no damage */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** interactFirst: what the entity does when a player right-clicks it */
    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }

    /** entityDropItem: spawns the stack as an item entity offset upwards */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack == null || stack.field_77994_a == 0)
            return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** getDataWatcher */
    public DataWatcher func_70096_w() {
        return dataWatcher;
    }

    /** Forge's persistent per-entity data */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null)
            customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public String registerExtendedProperties(String name, IExtendedEntityProperties props) {
        extendedProperties.put(name, props);
        props.init(this, field_70170_p);
        return name;
    }

    public IExtendedEntityProperties getExtendedProperties(String name) {
        return extendedProperties.get(name);
    }
}
