// Stand-in for Minecraft 1.7.10's ItemInWorldManager (the host): only what this project calls.
package net.minecraft.server.management;

import java.util.function.Supplier;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

/** The host's part of a player's actions on blocks and items (EntityPlayerMP.theItemInWorldManager). */
public class ItemInWorldManager {
    public World theWorld;
    public EntityPlayerMP thisPlayerMP;

    public ItemInWorldManager(World world) {
        this.theWorld = world;
    }

    /** A left click on a block: Forge's LEFT_CLICK_BLOCK interact event, then the block's onBlockClicked. */
    public void onBlockClicked(int x, int y, int z, int side) {
        onServer(() -> click(x, y, z, side));
    }

    /** The server runs a player's actions: FML's effective side is SERVER meanwhile. */
    private static <T> T onServer(Supplier<T> action) {
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.getEffectiveSide();
        fml.setEffectiveSide(Side.SERVER);
        try {
            return action.get();
        } finally {
            fml.setEffectiveSide(before);
        }
    }

    private Void click(int x, int y, int z, int side) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(thisPlayerMP, PlayerInteractEvent.Action.LEFT_CLICK_BLOCK, x, y, z, side, theWorld)))
            theWorld.func_147439_a(x, y, z).func_149699_a(theWorld, x, y, z, thisPlayerMP);
        return null;
    }

    /**
     * The player breaks the block (the whole dig at once). Nothing happens when the block's dig
     * strength for the player is not above 0 (unbreakable, or the block refuses) or Forge's
     * BreakEvent is canceled. Else the block is removed (removedByPlayer sets air, so breakBlock
     * runs), the held tool is used (onBlockDestroyed; used up, it is destroyed) and, when the
     * player can harvest it, harvestBlock drops its items. True when the block was removed.
     */
    public boolean tryHarvestBlock(int x, int y, int z) {
        return onServer(() -> harvest(x, y, z));
    }

    private boolean harvest(int x, int y, int z) {
        World w = theWorld;
        EntityPlayerMP p = thisPlayerMP;
        Block block = w.func_147439_a(x, y, z);
        int meta = w.func_72805_g(x, y, z);
        if (block == Blocks.field_150350_a || block.func_149737_a(p, w, x, y, z) <= 0.0F)
            return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, w, block, meta, p)))
            return false;
        boolean canHarvest = block.canHarvestBlock(p, meta);
        ItemStack held = p.func_71045_bC();
        boolean removed = block.removedByPlayer(w, p, x, y, z, canHarvest);
        if (removed)
            block.func_149664_b(w, x, y, z, meta);
        if (held != null) {
            held.func_77973_b().func_150894_a(held, w, block, x, y, z, p);
            if (held.field_77994_a <= 0)
                p.func_71028_bD();
        }
        if (removed && canHarvest)
            block.func_149636_a(w, p, x, y, z, meta);
        return removed;
    }

    /**
     * A right click on a block: Forge's RIGHT_CLICK_BLOCK interact event (canceled: nothing),
     * then the block's onBlockActivated (skipped while sneaking with an item in hand), else the
     * stack's onItemUse. A block that use set at the clicked cell or the one beside the face
     * posts Forge's PlaceEvent; canceled, the cell and the stack size are put back. A used-up
     * held stack is destroyed.
     */
    public boolean activateBlockOrUseItem(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return onServer(() -> activate(player, world, stack, x, y, z, side, hitX, hitY, hitZ));
    }

    private boolean activate(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, side, world)))
            return false;
        boolean result = false;
        if (!player.func_70093_af() || player.func_70694_bm() == null)
            result = world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ);
        if (result || stack == null)
            return result;
        ForgeDirection d = ForgeDirection.getOrientation(side);
        int[][] cells = {{x, y, z}, {x + d.offsetX, y + d.offsetY, z + d.offsetZ}};
        Block[] before = new Block[2];
        int[] beforeMeta = new int[2];
        for (int i = 0; i < 2; i++) {
            before[i] = world.func_147439_a(cells[i][0], cells[i][1], cells[i][2]);
            beforeMeta[i] = world.func_72805_g(cells[i][0], cells[i][1], cells[i][2]);
        }
        int size = stack.field_77994_a;
        result = stack.func_77973_b().func_77648_a(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
        for (int i = 0; result && i < 2; i++) {
            int[] c = cells[i];
            Block now = world.func_147439_a(c[0], c[1], c[2]);
            int meta = world.func_72805_g(c[0], c[1], c[2]);
            if (now == before[i] && meta == beforeMeta[i])
                continue;
            if (MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(c[0], c[1], c[2], world, now, meta, player))) {
                world.func_147465_d(c[0], c[1], c[2], before[i], beforeMeta[i], 3);
                stack.field_77994_a = size;
                result = false;
            }
        }
        if (stack.field_77994_a <= 0 && stack == player.func_71045_bC())
            player.func_71028_bD();
        return result;
    }

    /**
     * A right click with the stack in the air: Forge's RIGHT_CLICK_AIR interact event (canceled:
     * nothing), then onItemRightClick; its result goes back into the held slot (used up: the held
     * item is destroyed). True when the stack changed.
     */
    public boolean tryUseItem(EntityPlayer player, World world, ItemStack stack) {
        return onServer(() -> use(player, world, stack));
    }

    private boolean use(EntityPlayer player, World world, ItemStack stack) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR, 0, 0, 0, -1, world)))
            return false;
        int size = stack.field_77994_a;
        int damage = stack.func_77960_j();
        ItemStack result = stack.func_77973_b().func_77659_a(stack, world, player);
        if (result == stack && result.field_77994_a == size && result.func_77960_j() == damage)
            return false;
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, result);
        if (result != null && result.field_77994_a <= 0)
            player.func_71028_bD();
        return true;
    }
}
