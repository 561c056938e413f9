// Stand-in for Minecraft 1.7.10's World (the host): only what this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Holds what is put in it: blocks and metadata by coordinate (unset = air), tile entities,
 * entities. No terrain, light or chunks. A client world (World(World)) shares the block,
 * metadata and tile-entity storage but has isRemote set and its own entities.
 */
public class World implements IBlockAccess {
    private static final class Scheduled {
        final int x, y, z;
        final Block block;
        final long due;

        Scheduled(int x, int y, int z, Block block, long due) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.block = block;
            this.due = due;
        }
    }

    /** isRemote */
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final Profiler field_72984_F = new Profiler();
    public boolean raining;
    public BiomeGenBase biome = BiomeGenBase.field_76772_c;

    private final Map<Long, Block> blocks;
    private final Map<Long, Integer> metas;
    private final Map<Long, TileEntity> tiles;
    private final List<Entity> entities = new ArrayList<Entity>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    private final List<Scheduled> scheduled = new ArrayList<Scheduled>();
    private final GameRules rules = new GameRules();
    private long totalTime;

    /** A server world, empty. */
    public World() {
        this(false, new ConcurrentHashMap<Long, Block>(), new ConcurrentHashMap<Long, Integer>(),
                new ConcurrentHashMap<Long, TileEntity>());
    }

    private World(boolean remote, Map<Long, Block> blocks, Map<Long, Integer> metas, Map<Long, TileEntity> tiles) {
        this.field_72995_K = remote;
        this.blocks = blocks;
        this.metas = metas;
        this.tiles = tiles;
    }

    /** A client world: shares shared's blocks, metadata and tile entities; isRemote; its own entities. */
    public World(World shared) {
        this(true, shared.blocks, shared.metas, shared.tiles);
        biome = shared.biome;
    }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    // ---- blocks ----

    public Block func_147439_a(int x, int y, int z) {
        Block b = blocks.get(key(x, y, z));
        return b == null ? Blocks.field_150350_a : b;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer m = metas.get(key(x, y, z));
        return m == null ? 0 : m;
    }

    /** isAirBlock */
    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z) == Blocks.field_150350_a;
    }

    /** setBlock with flags: 1 notifies the neighbours (2, client update, needs nothing here) */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        if (y < 0 || y >= 256)
            return false;
        if (block == null)
            block = Blocks.field_150350_a;
        long k = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (old == block && oldMeta == meta)
            return false;
        if (old != block) {
            if (!field_72995_K)
                old.func_149749_a(this, x, y, z, old, oldMeta);
            TileEntity te = tiles.remove(k);
            if (te != null)
                te.func_145843_s();
        }
        if (block == Blocks.field_150350_a) {
            blocks.remove(k);
            metas.remove(k);
        } else {
            blocks.put(k, block);
            metas.put(k, meta & 15);
        }
        if (old != block) {
            if (block.hasTileEntity(meta)) {
                TileEntity te = block.createTileEntity(this, meta);
                if (te != null)
                    func_147455_a(x, y, z, te);
            }
            if (!field_72995_K)
                block.func_149726_b(this, x, y, z);
        }
        if ((flags & 1) != 0)
            notifyNeighbours(x, y, z, block);
        return true;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    /** setBlockToAir */
    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    /** setBlockMetadataWithNotify */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        long k = key(x, y, z);
        if (!blocks.containsKey(k) || func_72805_g(x, y, z) == meta)
            return false;
        metas.put(k, meta & 15);
        if ((flags & 1) != 0)
            notifyNeighbours(x, y, z, func_147439_a(x, y, z));
        return true;
    }

    /** notifyBlockChange */
    public void func_147444_c(int x, int y, int z, Block block) {
        notifyNeighbours(x, y, z, block);
    }

    /** tells the neighbours (their onNeighborBlockChange) */
    public void func_147453_f(int x, int y, int z, Block block) {
        notifyNeighbours(x, y, z, block);
    }

    private void notifyNeighbours(int x, int y, int z, Block changed) {
        if (field_72995_K)
            return;
        int[][] d = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        for (int[] o : d)
            func_147439_a(x + o[0], y + o[1], z + o[2]).func_149695_a(this, x + o[0], y + o[1], z + o[2], changed);
    }

    /** markBlockForUpdate: client and server share the storage, so nothing is sent */
    public void func_147471_g(int x, int y, int z) {
    }

    public void func_147463_c(EnumSkyBlock type, int x, int y, int z) {
    }

    /** checkChunksExist: every place exists */
    public boolean func_72904_c(int x1, int y1, int z1, int x2, int y2, int z2) {
        return true;
    }

    /** canBlockSeeTheSky: nothing above up to the build limit */
    public boolean func_72937_j(int x, int y, int z) {
        for (int h = y + 1; h < 256; h++)
            if (blocks.containsKey(key(x, h, z)))
                return false;
        return true;
    }

    /** getBlockLightValue: no light engine; full daylight under open sky, else the block's own light */
    public int func_72957_l(int x, int y, int z) {
        return func_72937_j(x, y, z) ? 15 : func_147439_a(x, y, z).getLightValue(this, x, y, z);
    }

    public BiomeGenBase func_72807_a(int x, int z) {
        return biome;
    }

    public boolean func_72896_J() {
        return raining;
    }

    public float func_72867_j(float partialTicks) {
        return raining ? 1.0F : 0.0F;
    }

    public GameRules func_82736_K() {
        return rules;
    }

    /** scheduleBlockUpdate: the block's updateTick after delay ticks, if it is still there */
    public void func_147464_a(int x, int y, int z, Block block, int delay) {
        scheduled.add(new Scheduled(x, y, z, block, totalTime + delay));
    }

    // ---- tile entities ----

    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity te) {
        if (te == null)
            return;
        te.field_145850_b = this;
        te.field_145851_c = x;
        te.field_145848_d = y;
        te.field_145849_e = z;
        te.func_145829_t();
        TileEntity old = tiles.put(key(x, y, z), te);
        if (old != null && old != te)
            old.func_145843_s();
    }

    /** removeTileEntity */
    public void func_147475_p(int x, int y, int z) {
        TileEntity te = tiles.remove(key(x, y, z));
        if (te != null)
            te.func_145843_s();
    }

    // ---- entities ----

    /** spawnEntityInWorld (Forge's EntityJoinWorldEvent can keep it out) */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
            return false;
        entities.add(entity);
        if (entity instanceof EntityPlayer)
            field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    /** removeEntity: marks it dead and takes it out */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        entities.remove(entity);
        field_73010_i.remove(entity);
    }

    /** getLoadedEntityList */
    public List<Entity> func_72910_y() {
        return entities;
    }

    /** getEntitiesWithinAABB: entities of the class whose position lies in the box */
    public <T> List<T> func_72872_a(Class<T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<T>();
        for (Entity e : entities)
            if (type.isInstance(e) && box.contains(e.field_70165_t, e.field_70163_u, e.field_70161_v))
                found.add(type.cast(e));
        return found;
    }

    /** checkNoEntityCollision: no living entity stands in the box */
    public boolean func_72855_b(AxisAlignedBB box) {
        return func_72872_a(EntityLivingBase.class, box).isEmpty();
    }

    public EntityPlayer func_72924_a(String name) {
        for (EntityPlayer p : field_73010_i)
            if (name.equals(p.func_70005_c_()))
                return p;
        return null;
    }

    public Entity func_73045_a(int id) {
        for (Entity e : entities)
            if (e.func_145782_y() == id)
                return e;
        return null;
    }

    // ---- effects: nothing is shown or heard ----

    public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
    }

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
    }

    // ---- ticking (called by the launcher) ----

    /**
     * tick: the time advances; on the server world due scheduled block updates run, and each
     * randomly ticking block gets updateTick with chance 3/4096 (the shared blocks are left to
     * the server).
     */
    public void func_72835_b() {
        totalTime++;
        if (field_72995_K)
            return;
        List<Scheduled> due = new ArrayList<Scheduled>();
        for (Iterator<Scheduled> it = scheduled.iterator(); it.hasNext(); ) {
            Scheduled s = it.next();
            if (s.due <= totalTime) {
                due.add(s);
                it.remove();
            }
        }
        for (Scheduled s : due)
            if (func_147439_a(s.x, s.y, s.z) == s.block)
                s.block.func_149674_a(this, s.x, s.y, s.z, field_73012_v);
        for (Map.Entry<Long, Block> e : new ArrayList<Map.Entry<Long, Block>>(blocks.entrySet())) {
            Block b = e.getValue();
            if (b.func_149653_t() && field_73012_v.nextInt(4096) < 3) {
                long k = e.getKey();
                int x = (int) (k >> 38), z = (int) (k << 26 >> 38), y = (int) (k & 0xFFF);
                if (func_147439_a(x, y, z) == b)
                    b.func_149674_a(this, x, y, z, field_73012_v);
            }
        }
    }

    /**
     * updateEntities: live entities' onUpdate, then dead ones leave; on the server world also
     * the (shared) tile entities' updateEntity while they are valid and canUpdate.
     */
    public void func_72939_s() {
        for (Entity e : new ArrayList<Entity>(entities))
            if (!e.field_70128_L)
                e.func_70071_h_();
        for (Entity e : new ArrayList<Entity>(entities))
            if (e.field_70128_L) {
                entities.remove(e);
                field_73010_i.remove(e);
            }
        if (!field_72995_K)
            for (TileEntity te : new ArrayList<TileEntity>(tiles.values()))
                if (!te.func_145837_r() && te.canUpdate())
                    te.func_145845_h();
    }
}
