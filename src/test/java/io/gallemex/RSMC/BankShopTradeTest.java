/*
 * Tests RSMC's bank, villager shops and player trade through the paths a player uses:
 * right-clicking villagers, clicking container slots via Jobs.click(player, slot, button, mode)
 * and pressing GUI buttons. After each step they check the open container, the client screen, slot
 * contents and the player's total coin value. All tests share one game from Play.start, and
 * bankPagesShiftClickNotesAndRelog replaces it with a restarted launcher. rightClick adds the
 * villager to both the server world and the client world and has both players interact, so the
 * server container and the client GUI open together. login creates a second server player, and the
 * trade test calls TradeMessage.onMessage directly, switching the effective side to SERVER for the
 * call and back to CLIENT afterwards.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.clearInventory;
import static io.gallemex.RSMC.Jobs.click;
import static io.gallemex.RSMC.Jobs.count;
import static io.gallemex.RSMC.Jobs.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.gui.GuiBank;
import io.gallemex.RSMC.gui.GuiShop;
import io.gallemex.RSMC.gui.GuiTrade;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.inventory.ContainerBank;
import io.gallemex.RSMC.inventory.ContainerShop;
import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.inventory.InventoryBank;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.network.messages.server.TradeMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import standin.Launcher;
import standin.Play;

/** RSMC's bank, villager shops and player trade, from the launcher's start through right-clicks and their GUIs. */
public class BankShopTradeTest {
    /**
     * Shared by all tests; reassigned when the bank test restarts the game.
     */
    static Launcher game;

    @BeforeClass
    public static void start() throws Exception {
        game = Play.start(false);
    }

    /** A villager the client also sees (as the game's entity tracking would show it) and right-clicks first. */
    static void rightClick(int profession) {
        // The profession number picks the screen that opens: 2 opens the bank and 0 the general
        // store in these tests.
        EntityVillager v = new EntityVillager(game.world, profession);
        game.world.func_72838_d(v);
        // The client world needs its own copy of the villager for the client player's interaction
        // to find it.
        Minecraft.func_71410_x().field_71441_e.func_72838_d(v);
        Minecraft.func_71410_x().field_71439_g.interactWith(v);
        game.player.interactWith(v);
    }

    /**
     * Returns the first inventory index holding the item; the loop has no upper bound, so the item
     * must be in the inventory.
     */
    static int find(EntityPlayer p, Item item) {
        int i = 0;
        while (p.field_71071_by.func_70301_a(i) == null || p.field_71071_by.func_70301_a(i).func_77973_b() != item)
            i++;
        return i;
    }

    static GuiScreen screen() {
        // The client's open screen, or null when none is open.
        return Minecraft.func_71410_x().field_71462_r;
    }

    @Test
    public void bankPagesShiftClickNotesAndRelog() {
        EntityPlayerMP p = game.player;
        clearInventory(p);
        rightClick(2);
        assertTrue(p.field_71070_bA instanceof ContainerBank);
        assertTrue(screen() instanceof GuiBank);
        InventoryBank bank = ((ContainerBank) p.field_71070_bA).getBankInventory();
        // Bank pages depend on the player: 2 pages at first, and 3 once mining has gained 98
        // levels.
        assertEquals(2, bank.getTotalPages());
        // Slot 91 is next-page: from page 0 of 2 the first click goes to 1 and the second wraps
        // back to 0.
        click(p, 91, 0, 0);
        click(p, 91, 0, 0);
        assertEquals("two pages wrap", 0, bank.getCurrentPageIndex());
        game.input("/rsmcmod addlevel mining 98");
        assertEquals(3, bank.getTotalPages());
        // Slot 90 is previous-page: from page 0 of 3 it wraps to page 2.
        click(p, 90, 0, 0);
        assertEquals("prev wraps to the last page", 2, bank.getCurrentPageIndex());

        // The bank screen's slots 0-53 are the current page; the player's main inventory follows
        // at 54-80 and the hotbar at 81-89.
        p.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151045_i, 10));
        // Mode 1 is a shift-click: hotbar slot 0 (container slot 81) moves into the first free
        // cell of page 2.
        click(p, 81, 0, 1);
        assertNull(p.field_71071_by.func_70301_a(0));
        assertEquals(10, slot(p, 0).field_77994_a);
        // Cell 0 on page 2 is bank index 2 × 54 = 108 in the bank inventory.
        assertSame(slot(p, 0), bank.func_70301_a(2 * 54));
        // A shift-click on the bank cell withdraws into container slot 54, the first
        // main-inventory slot; the next shift-click puts it back.
        click(p, 0, 0, 1);
        assertEquals("withdrawn", 10, slot(p, 54).field_77994_a);
        click(p, 54, 0, 1);

        // Slot 92 toggles note mode; the second click on it restores plain items.
        click(p, 92, 0, 0); // note mode
        click(p, 0, 0, 1);
        assertNull(slot(p, 0));
        // In note mode the withdrawal of 10 items comes out as one banknote holding 10.
        assertEquals("withdrawn as a note", 10, ItemBanknote.getNotedSize(slot(p, 54)));
        click(p, 54, 0, 1);
        p.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151045_i, 5));
        // Plain items deposited onto a note of the same item add to it: 10 + 5 = 15.
        click(p, 81, 0, 1);
        assertNull(p.field_71071_by.func_70301_a(0));
        assertEquals("deposits merge into the note", 15, ItemBanknote.getNotedSize(slot(p, 0)));
        click(p, 92, 0, 0); // back to plain items
        // A right-click (button 1) on the note in plain mode puts one plain item on the cursor,
        // leaving 14 in the note.
        click(p, 0, 1, 0);
        assertEquals(Items.field_151045_i, p.field_71071_by.func_70445_o().func_77973_b());
        assertEquals(14, ItemBanknote.getNotedSize(slot(p, 0)));
        // Lays the single held item into empty bank cell 9.
        click(p, 9, 0, 0);
        p.field_71071_by.func_70437_b(ItemBanknote.noteItem(new ItemStack(Items.field_151042_j, 70)));
        // A shift right-click with a note of 70 on the cursor fills cell 10 with one full stack of
        // 64 and leaves the note holding 70 - 64 = 6.
        click(p, 10, 1, 1);
        assertEquals("a stack from a note", 64, slot(p, 10).field_77994_a);
        assertEquals(6, ItemBanknote.getNotedSize(p.field_71071_by.func_70445_o()));
        // Empties the cursor and closes the screen, so nothing is held when the game stops.
        p.field_71071_by.func_70437_b(null);
        Minecraft.func_71410_x().func_147108_a(null);

        game.stop();
        // Restarting on the same game directory checks that bank contents and page count survive a
        // relog.
        game = Launcher.start(game.gameDir, false);
        p = game.player;
        rightClick(2);
        // The bank opens on page 0, so previous-page landing on 2 shows that the third page
        // survived the restart.
        click(p, 90, 0, 0);
        assertEquals(2, PlayerTracker.getPlayer(p).bankInventory.getCurrentPageIndex());
        assertEquals("the note stays on its page", 14, ItemBanknote.getNotedSize(slot(p, 0)));
        assertEquals(1, slot(p, 9).field_77994_a);
        assertEquals(64, slot(p, 10).field_77994_a);
        // Next-page from the last page wraps to page 0, where nothing was stored.
        click(p, 91, 0, 0);
        assertNull("page 0 is empty", slot(p, 0));
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Test
    public void shopBuysSellsAndRefuses() {
        EntityPlayerMP p = game.player;
        clearInventory(p);
        rightClick(0); // the general store: slot 4 sells buckets, valued 192 by the downloaded values: 288 to buy, 57.6 to sell
        assertTrue(p.field_71070_bA instanceof ContainerShop);
        assertTrue(screen() instanceof GuiShop);
        // With an empty inventory, buying even one item is refused with a message and nothing is
        // given.
        String said = Play.output(() -> click(p, 4, 0, 0));
        assertTrue(said.contains("You can't afford that!"));
        assertEquals(0, count(p, Items.field_151133_ar));

        p.field_71071_by.func_70299_a(0, new ItemStack(GuffCoreItems.itemToken, 1, 2)); // 4096
        click(p, 4, 0, 0);
        // Plain click, Q (mode 4) and number key (mode 2) each buy one: 3 buckets for 3 × 288 =
        // 864, leaving 4096 - 864 = 3232.
        click(p, 4, 0, 4); // Q over the item
        click(p, 4, 0, 2); // a number key
        assertEquals("one each", 3, count(p, Items.field_151133_ar));
        assertEquals(4096 - 3 * 288, CVCalculator.getTotalPlayerCoinValue(p));
        // Shift buys as many as the coins cover: 3232 / 288 rounds down to 11, costing 3168 and
        // leaving 64.
        click(p, 4, 0, 1);
        assertEquals("shift buys what the coins reach", 3 + 11, count(p, Items.field_151133_ar));
        assertEquals(3232 - 11 * 288, CVCalculator.getTotalPlayerCoinValue(p));

        // i is an inventory index and n the size of the bucket stack found there.
        int i = find(p, Items.field_151133_ar), n = p.field_71071_by.func_70301_a(i).field_77994_a;
        // Maps the inventory index to the shop container: hotbar index i at 81 + i, main index i
        // at 45 + i (index 9 is slot 54). A plain click on the stack sells one, at 57.6 rounded up
        // to 58, giving 64 + 58 = 122.
        click(p, i < 9 ? 81 + i : 45 + i, 0, 0);
        assertEquals("one sold", 13, count(p, Items.field_151133_ar));
        assertEquals(64 + 58, CVCalculator.getTotalPlayerCoinValue(p));
        // Shift sells the rest of that stack, n - 1 buckets; if all 14 shared one stack, 13 are
        // sold for ceil(57.6 × 13) = ceil(748.8) = 749, leaving 0 buckets and 871 coins.
        click(p, i < 9 ? 81 + i : 45 + i, 0, 1);
        assertEquals("the stack sold", 14 - n, count(p, Items.field_151133_ar));
        assertEquals(122 + (int) Math.ceil(57.6 * (n - 1)), CVCalculator.getTotalPlayerCoinValue(p));
        // Closes the shop screen so later tests start with none open.
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /** A second player logs in as the host logs one in. */
    static EntityPlayerMP login(String name) {
        FMLCommonHandler fml = FMLCommonHandler.instance();
        // The player is created, registered and announced with the effective side set to SERVER,
        // then restored to the real side.
        fml.setEffectiveSide(Side.SERVER);
        EntityPlayerMP p = new EntityPlayerMP(game.world, name);
        game.world.func_72838_d(p);
        // Adds the new player to the list on the server, as the host does for a joining player.
        game.mcServer.func_71203_ab().field_72404_b.add(p);
        fml.bus().post(new PlayerEvent.PlayerLoggedInEvent(p));
        fml.setEffectiveSide(fml.getSide());
        return p;
    }

    /** Presses the trade screen's Accept (0) or Decline (1) button, as drawn. */
    static void press(int button) {
        GuiScreen s = screen();
        // One draw before the click; the click then lands at x = (width - 176) / 2 + 10 + 90 ×
        // button and y = (height - 256) / 2 + 150, so a width of 400 puts Accept at 122 and
        // Decline at 212.
        s.func_73863_a(0, 0, 0);
        s.clickMouse((s.field_146294_l - 176) / 2 + 10 + 90 * button, (s.field_146295_m - 256) / 2 + 150, 0);
    }

    /** Picks the item up from the inventory part of the trade screen and lays it in the trade slot. */
    static void take(EntityPlayer p, Item item, int slot) {
        int i = find(p, item);
        // On the trade screen the hotbar index i is container slot 67 + i and main index i is 31 +
        // i.
        click(p, i < 9 ? 67 + i : 31 + i, 0, 0);
        click(p, slot, 0, 0);
        // All of the item must have left the inventory for the trade slot.
        assertEquals(0, count(p, item));
    }

    static void lay(EntityPlayer p, int slot, ItemStack stack) {
        // The stack is put on the cursor directly and then dropped by a plain click on the slot.
        p.field_71071_by.func_70437_b(stack);
        click(p, slot, 0, 0);
    }

    @Test
    public void playerTradeSwapsOrReturns() {
        EntityPlayerMP p = game.player, other = login("Other");
        clearInventory(p);
        // The first interaction only sends a request; the second, from the other player, opens the
        // trade for both.
        String said = Play.output(() -> p.interactWith(other));
        assertTrue(said.contains("Trade request sent to Other"));
        // After only the request, the host is still on its own inventory container.
        assertSame(p.field_71069_bz, p.field_71070_bA);
        other.interactWith(p);
        assertTrue(p.field_71070_bA instanceof ContainerTrade);
        assertTrue(other.field_71070_bA instanceof ContainerTrade);
        assertTrue(screen() instanceof GuiTrade);

        // The one who confirms is the requester: Other offers in trading slots 0-19, the host in 20-39.
        lay(p, 19, new ItemStack(Items.field_151045_i, 5));
        assertEquals("the host sees its last cell", 5, slot(p, 19).field_77994_a);
        // Both players' containers share the same slot objects, mirrored: the host's cell 19 is
        // Other's cell 39.
        assertSame(slot(p, 19), slot(other, 39));
        lay(p, 20, new ItemStack(Items.field_151042_j, 1));
        // A stack laid into the partner's half is not accepted, so the cell stays empty; the
        // cursor is cleared next.
        assertNull("the partner's grid refuses", slot(p, 20));
        p.field_71071_by.func_70437_b(null);
        lay(other, 0, new ItemStack(Items.field_151042_j, 7));

        // The ACCEPT message is handled as if it came from Other's connection, with the effective
        // side switched to SERVER only for the call.
        TradeMessage accept = new TradeMessage(TradeMessage.Type.ACCEPT);
        FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        accept.onMessage(accept, new MessageContext(new NetHandlerPlayServer(other), Side.SERVER));
        FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
        // The client's trading inventory learns of Other's acceptance.
        assertTrue("Confirm Trade", ((ContainerTrade) Minecraft.func_71410_x().field_71439_g.field_71070_bA).getTradingInventory().otherPlayerAccepted);
        // Taking part of an offer back after Other accepted asks Other to accept again.
        click(p, 19, 1, 0);
        assertFalse(Play.output(() -> press(0)).contains("successful"));
        // Putting the part back and having Other accept again completes the swap: the host gets
        // Other's 7 and loses its 5.
        click(p, 19, 0, 0);
        said = Play.output(() -> {
            FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
            accept.onMessage(accept, new MessageContext(new NetHandlerPlayServer(other), Side.SERVER));
            FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
        });
        assertTrue(said.contains("Trade with Other successful!"));
        assertEquals(7, count(p, Items.field_151042_j));
        assertEquals(0, count(p, Items.field_151045_i));
        assertEquals(5, count(other, Items.field_151045_i));
        Minecraft.func_71410_x().func_147108_a(null);

        // A compost bin or crucible GUI without its tile opens nothing, not the trade screen.
        GuiHandler.openGui(p, GuiHandler.compostGuiID);
        GuiHandler.openGui(p, GuiHandler.crucibleGuiID);
        // Neither GUI id has its tile at the player's position, so the host stays on its own
        // inventory container.
        assertSame(p.field_71069_bz, p.field_71070_bA);

        p.interactWith(other);
        other.interactWith(p);
        // A second trade with offers from both sides, then Decline returns each player's items and
        // closes the trade screen.
        take(other, Items.field_151045_i, 0);
        take(p, Items.field_151042_j, 3);
        said = Play.output(() -> press(1));
        assertTrue(said.contains("Canceled trade with Other"));
        assertSame(other.field_71069_bz, other.field_71070_bA);
        assertEquals(7, count(p, Items.field_151042_j));
        assertEquals(5, count(other, Items.field_151045_i));
        assertFalse(screen() instanceof GuiTrade);
    }
}
