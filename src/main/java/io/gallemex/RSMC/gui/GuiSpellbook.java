/*
 * Shows a spellbook screen that pages through spell lists grouped by book name in the spell
 * manager, drawing up to 35 spell icons (a 7 by 5 grid) per page over a background texture. Book
 * and page state lives in selectedSpellBookIndex, selectedSpellBookName, spellBook and
 * selectedSpellPage. func_146284_a changes that state, and checkPages then adds or removes the
 * page buttons. The same grid geometry is computed in two places: addCheckBoxes and checkBox use
 * it to highlight the hovered icon and draw its runes and tooltip, and getSpellAt uses it to find
 * the clicked spell. func_73864_a binds that spell in the container and, when slot 0 holds a
 * stack, also sends it to the server.
 */
package io.gallemex.RSMC.gui;

import com.google.common.collect.Lists;
import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.BindSpellMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiSpellbook extends GuiGuffContainer {

	/**
	 * Grid columns. With BOOK_HEIGHT this sets the page size, 7 * 5 = 35 spells, which paging,
	 * drawing and hit-testing all use. Both fields are public and mutable, so changing either
	 * alters every one of those computations.
	 */
	public static int BOOK_WIDTH = 7;
	public static int BOOK_HEIGHT = 5;

	// The location of the spellbook image.
	private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/spellbook.png");
	// The player using the spellbook.
	private EntityPlayer usingPlayer;

	// All of the spellbooks
	private List<String> allSpellBooks = Lists.newArrayList(MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().keySet());
	// The index of the spell book that is currently selected
	private int selectedSpellBookIndex = 0;
	// The name of the currently selected spell book
	private String selectedSpellBookName = allSpellBooks.size() > 0 ? allSpellBooks.get(0) : "Standard";
	// The currently selected spell book
	private List<ScriptSpell> spellBook = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get(selectedSpellBookName);
	// The current page of spells
	private int selectedSpellPage = 0;

	// Button to go to the previous book
	private GuiButton previousBook = new GuiButton(0, 0, 0, 10, 10, "←");
	// Button to go to the next book
	private GuiButton nextBook = new GuiButton(1, 0, 0, 10, 10, "→");
	// Button to go to the previous spell page
	private GuiButton previousPage = new GuiButton(2, 0, 0, 10, 10, "↑");
	// Button to go to the next spell page
	private GuiButton nextPage = new GuiButton(3, 0, 0, 10, 10, "↓");

	/**
	 * @param player The player using the spellbook
	 * @param worldObj The world the spellbook was opened in
	 */
	public GuiSpellbook(EntityPlayer player, World worldObj) {
		super(new ContainerSpellbook(player, worldObj));
		Set<String> books = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().keySet();
		RSMC.logger.info(books);
		// Rebuilds the book name list from the manager's key set, and the order of those keys is
		// the order the book arrows step through.
		allSpellBooks = Lists.newArrayList(books);
		this.usingPlayer = player;
		// Width and height of the drawn panel, 175 by 196. Every centering calculation and the
		// background draw read these two fields.
		field_146999_f = 175;
		field_147000_g = 196;
	}

	@Override
	public void func_73866_w_() {
		
		super.func_73866_w_();
		// Button setup runs after the superclass init, so it acts on the button list as that call
		// leaves it.
		initButtons();
	}

	/**
	 * Instantiate or remove all buttons.
	 */
	private void initButtons() {

		checkBooks();
		checkPages();
	}

	/**
	 * Instantiate or remove all book related buttons.
	 */
	private void checkBooks() {
		// Book arrows appear only when there are at least two books. With one book or none, both
		// arrows are taken out of the list if they are present.
		if (allSpellBooks.size() > 1) {
			// Check for previous book button
			field_146292_n.add(previousBook);
			// The previous-book flag is false on the first book (index 0) and true on any later
			// one.
			previousBook.field_146124_l = selectedSpellBookIndex > 0;
			// Check for next book button
			field_146292_n.add(nextBook);
		} else {
			if (field_146292_n.contains(previousBook)) field_146292_n.remove(previousBook);
			if (field_146292_n.contains(nextBook)) field_146292_n.remove(nextBook);
		}
	}

	/**
	 * Instantiate or remove previous and next page buttons.
	 */
	private void checkPages() {
		// Check for some pages
		if (spellBook != null && spellBook.size() > BOOK_HEIGHT * BOOK_WIDTH) {
			// Page buttons appear only when the selected book holds more than 35 spells. The
			// contains checks stop a repeated call from adding a button twice.
			if (!field_146292_n.contains(previousPage)) field_146292_n.add(previousPage);
			previousPage.field_146124_l = selectedSpellPage > 0;
			if (!field_146292_n.contains(nextPage)) field_146292_n.add(nextPage);
		} else {
			if (field_146292_n.contains(previousPage)) field_146292_n.remove(previousPage);
			if (field_146292_n.contains(nextPage)) field_146292_n.remove(nextPage);
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		super.func_146284_a(button);
		int id = button.field_146127_k;
		// Button ids pair up: the even ids 0 and 2 step back (-1), and the odd ids 1 and 3 step
		// forward (+1).
		int cycle = id % 2 == 0 ? -1 : 1;

		if (id == 0 || id == 1) {
			// Previous or next book
			int newIndex = selectedSpellBookIndex + cycle;
			// Clamps the new book index to 0..size-1 and clears the pressed button's flag at
			// either end. For example, with 3 books, pressing next from index 1 gives 2 = size-1,
			// so the next arrow is switched off.
			if (newIndex <= 0) {
				newIndex = 0;
				button.field_146124_l = false;
			} else if (newIndex >= allSpellBooks.size() - 1) {
				newIndex = allSpellBooks.size() - 1;
				button.field_146124_l = false;
			}
			// Update buttons
			if (id == 0) nextBook.field_146124_l = true;
			// A move in one direction sets the opposite arrow's flag again, because there is now
			// room to go back.
			if (id == 1) previousBook.field_146124_l = true;
			// Update selected index and name
			selectedSpellBookIndex = newIndex;
			// Switching books resets to the first page, so the page index cannot point past the
			// end of a shorter book.
			selectedSpellPage = 0;
			nextPage.field_146124_l = true;
			selectedSpellBookName = allSpellBooks.get(selectedSpellBookIndex);
			// Looks the list up again by name. It is null when the manager has no entry, and
			// checkPages and the draw code test for that.
			spellBook = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get(selectedSpellBookName);
			// Check if next and previous page buttons should be drawn
			checkPages();
		}
		if(id == 2 || id == 3) {
			// Previous or next page
			int newIndex = selectedSpellPage + cycle;
			// The last page index is (size-1)/35 in integer division. For example, 70 spells give
			// 69/35 = 1, so the book has pages 0 and 1.
			if (newIndex <= 0) {
				newIndex = 0;
				button.field_146124_l = false;

			} else if (newIndex >= (spellBook.size()- 1)/(BOOK_WIDTH*BOOK_HEIGHT)) {
				newIndex = (spellBook.size()-1)/(BOOK_WIDTH*BOOK_HEIGHT);
				button.field_146124_l = false;
			}
			
			// Update buttons
			if (id == 2) nextPage.field_146124_l = true;
			if (id == 3) previousPage.field_146124_l = true;
			
			// Update selected page
			selectedSpellPage = newIndex;
		}
	}

	protected void func_146979_b(int x, int y) {
		int xEdge = (field_146294_l - field_146999_f) / 2;
		int yEdge = (field_146295_m - field_147000_g) / 2;
		
		// The page number is drawn only when paging is possible. It is shown one-based, as
		// selectedSpellPage+1, at offset (35, 48).
		if (spellBook != null && spellBook.size() > BOOK_HEIGHT*BOOK_WIDTH){
			// Page number
			field_146289_q.func_78276_b(selectedSpellPage+1+"", 35, 48, 4210752);
		}
	}

	protected void func_146976_a(float f, int x, int y) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(background);
		// Centers the panel on screen. On a 427-wide screen, (427 - 175) / 2 = 126 is the left
		// edge.
		int xEdge = (this.field_146294_l - this.field_146999_f) / 2;
		int yEdge = (this.field_146295_m - this.field_147000_g) / 2;
		this.func_73729_b(xEdge, yEdge, 0, 0, this.field_146999_f, this.field_147000_g);
		String bookString = selectedSpellBookName + " Spellbook";
		this.field_146289_q.func_78276_b(StatCollector.func_74838_a(bookString), xEdge + 40, yEdge + 4, 4210752);
		// The inventory label is drawn 196 - 96 + 3 = 103 pixels below the panel's top.
		this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), xEdge + 8, yEdge + this.field_147000_g - 96 + 3, 4210752);
		// Reads the list from the manager by name on every frame, instead of using spellBook, so
		// the grid reflects the manager's current contents.
		List<ScriptSpell> spells = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get(selectedSpellBookName);
		if(spells != null && !spells.isEmpty()) {
			for (int j = 0; j < BOOK_HEIGHT; j++) {
				for (int i = 0; i < BOOK_WIDTH; i++) {
					// Index into the book is page * 35 + row * 7 + column. For example, page 1,
					// row 2, column 3 gives 35 + 14 + 3 = 52. Cells past the end of the list are
					// skipped, so a short last page leaves blank cells.
					int index = (selectedSpellPage * (BOOK_WIDTH * BOOK_HEIGHT) ) + (j * BOOK_WIDTH) + i;
					if (index < spells.size()) {
						
						ScriptSpell spell = spells.get(index);
						GL11.glBindTexture(GL11.GL_TEXTURE_2D, spell.spellIconID);
						
						// Icons whose level requirement is above the player's effective magic
						// level are tinted at half brightness; all others are drawn at full
						// brightness.
						if(spell.getLevelRequirement() > PlayerTracker.getPlayer(usingPlayer).getSkillList().getSkill(SkillBase.magic).getEffectiveLevel()){
							GL11.glColor3f(0.5f, 0.5f, 0.5f);
						} else {
							GL11.glColor3f(1f, 1f, 1f);
						}
						// Cells sit 18 pixels apart from offset (44, 13), which leaves 2 pixels
						// between the 16-pixel icons.
						this.func_73729_b(xEdge + 44 + i * 18, yEdge + 13 + j * 18, 0, 0, 16, 16);
					}
				}
			}
			// A second pass over the same cells draws the hover box, runes and tooltip after every
			// icon has been drawn, so no later icon is drawn over them.
			for (int j = 0; j < BOOK_HEIGHT; j++) {
				for (int i = 0; i < BOOK_WIDTH; i++) {
					int index = (selectedSpellPage * (BOOK_WIDTH * BOOK_HEIGHT) ) + (j * BOOK_WIDTH) + i;
					if (index < spells.size()) {
						
						ScriptSpell spell = spells.get(index);
						addCheckBoxes(spell, x, y, i, j);
					}
				}
			}
		}
	}

	@Override
	public void func_73863_a(int x, int y, float f) {
		int xEdge = (field_146294_l - field_146999_f) / 2;
		int yEdge = (field_146295_m - field_147000_g) / 2;
		// Buttons are built at (0,0) and placed here on every frame, relative to the centered
		// panel, so they follow screen resizes. This must run before super draws them.
		setButtonPosition(previousBook, xEdge + 4, yEdge + 2);
		setButtonPosition(nextBook, xEdge + field_146999_f - 14, yEdge + 2);
		setButtonPosition(previousPage, xEdge + 32, yEdge + 33);
		setButtonPosition(nextPage, xEdge + 32, yEdge + 61);
		super.func_73863_a(x, y, f);
	}

	/**
	 * Sets the top left (x,y) position for defined button.
	 * 
	 * @param button The button to set
	 * @param x The x position
	 * @param y The y position
	 */
	private void setButtonPosition(GuiButton button, int x, int y) {
		button.field_146128_h = x;
		button.field_146129_i = y;
	}

	public void addCheckBoxes(ScriptSpell spell, int mouseX, int mouseY, int i, int j) {
		// Uses the same geometry as getSpellAt, measured from the screen center. For column 0, row
		// 0, the box runs from x = w/2 - 43 to w/2 - 27 and from y = h/2 - 85 to h/2 - 69, which
		// is 16 pixels each way.
		int h = -81 + 18 * j;
		checkBox(mouseX, mouseY, (int) Math.floor(field_146294_l / 2) + (18 * (i - 1) - 25), (int) Math.floor(field_146295_m / 2) + h + 12, (int) Math.floor(field_146294_l / 2) + (18 * (i - 1) - 9), (int) Math.floor(field_146295_m / 2) + h - 4, spell);

	}

	public void sendContainerAndContentsToPlayer(Container container, List stacks) {
		for (int i = 0; i < this.field_147002_h.field_75151_b.size(); ++i) {
			this.sendSlotContents(this.field_147002_h, i, this.field_147002_h.func_75139_a(i).func_75211_c());
		}
	}

	public void sendSlotContents(Container container, int slot, ItemStack stack) {
	}

	public void checkBox(int x, int y, int BRX, int BRY, int TLX, int TLY, ScriptSpell spell) {
		// Accepts the point if it lies between the two corners on each axis, whichever corner has
		// the larger value, so the order of the corners does not matter.
		if (((x <= BRX && x >= TLX) && (y <= BRY && y >= TLY)) || ((x >= BRX && x <= TLX) && (y <= BRY && y >= TLY)) || ((x >= BRX && x <= TLX) && (y >= BRY && y <= TLY)) || ((x <= BRX && x >= TLX) && (y >= BRY && y <= TLY))) {
			// Highlights the hovered cell with a filled rectangle before its runes are drawn.
			func_73734_a(BRX, BRY, TLX, TLY, 822083583);
			GL11.glColor3f(1f, 1f, 1f);
			// Binds TextureMap.field_110576_c before the items are rendered. Rune stacks are then
			// drawn in a column 20 pixels left of the panel, one every 18 pixels, each with its
			// stack size as text.
			this.field_146297_k.field_71446_o.func_110577_a(TextureMap.field_110576_c);
			List<ItemStack> runes = spell.getRequiredRunes();
			for (int i = 0; i < runes.size(); i++) {
				ItemStack rune = runes.get(i);
				int xstart = (this.field_146294_l - this.field_146999_f) / 2;
				int ystart = (this.field_146295_m - this.field_147000_g) / 2;
				this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), rune, xstart - 20, ystart + i * 18);
				this.field_146296_j.func_94148_a(this.field_146289_q, this.field_146297_k.func_110434_K(), rune, xstart - 20, ystart + i * 18, rune.field_77994_a + "");
			}
			List tempList = makeListForTooltip(spell);
			drawTooltip(tempList, x, y);
		}
	}
	/**
	 * Returns the spell under (x, y) on the current page. It returns null when there is no book,
	 * when no cell is hit, or when the hit cell lies past the end of the list.
	 */
	public ScriptSpell getSpellAt(int x, int y) {
		if (spellBook == null) {
			return null;
		}
		for (int j = 0; j < BOOK_HEIGHT; j++) {
			for (int i = 0; i < BOOK_WIDTH; i++) {
				int h = -81 + 18 * j;
				
				int xMin =this.field_146294_l / 2 + ((18 * (i - 1) - 25));
				int xMax = this.field_146294_l / 2 + ((18 * (i - 1) - 9));
				int yMin = this.field_146295_m / 2 + h + 12;
				int yMax = this.field_146295_m / 2 + h - 4;
				if (((x <= xMin && x >= xMax) && (y <= yMin && y >= yMax)) || ((x >= xMin && x <= xMax) && (y <= yMin && y >= yMax)) || ((x >= xMin && x <= xMax) && (y >= yMin && y <= yMax)) || ((x <= xMin && x >= xMax) && (y >= yMin && y <= yMax))) {
					int index = (selectedSpellPage * (BOOK_HEIGHT * BOOK_WIDTH)) + (j * BOOK_WIDTH) + i;
					if (index < spellBook.size()) {
						return spellBook.get(index);
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void func_73864_a(int x, int y, int which) {
		ScriptSpell spell = getSpellAt(x, y);
		// Only button 0 binds a spell. The binding is recorded in the container first, and the
		// message to the server goes out only when slot 0 of the spellbook inventory holds a
		// stack.
		if (spell != null && which == 0) {
			((ContainerSpellbook) field_147002_h).bindItem(spell.getScriptName());
			ItemStack staff = ((ContainerSpellbook) field_147002_h).getSpellbookInventory().func_70301_a(0);
			if(staff != null) {
				BindSpellMessage message = new BindSpellMessage(spell.getScriptName());
				PacketDispatcher.sendToServer(message);
			}
		}
		// Super runs for every click, whether or not a spell was hit.
		super.func_73864_a(x, y, which);
	}

	/**
	 * Shared formatter for the experience line in the tooltip. It adds grouping commas and keeps
	 * at most one decimal, so 1234.56 becomes 1,234.6.
	 */
	public static DecimalFormat df = new DecimalFormat("#,###.#");

	/**
	 * Makes a list for the spell tooltip.
	 * 
	 * @param spell The spell to make the tooltip for
	 * @return The tooltip as a list
	 */
	public List makeListForTooltip(ScriptSpell spell) {
		List tempList = new ArrayList();
		// Tooltip lines come in this order: the name with its level, the base experience, then
		// each description line. drawTooltip styles the first line differently.
		tempList.add(spell.getScriptName() + " - Level " + spell.getLevelRequirement());
		tempList.add("Base Exp " + df.format(spell.getExp()));
		tempList.addAll(spell.getDescription());
		return tempList;
	}

	/**
	 * Draw the spell tooltip.
	 * 
	 * @param stringsToDraw The strings to draw
	 * @param mouseX The x position of the mouse
	 * @param mouseY The y position of the mouse
	 */
	public void drawTooltip(List stringsToDraw, int mouseX, int mouseY) {
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		RenderHelper.func_74518_a();
		// The tooltip width is the width of the widest line in pixels.
		int width = 0;
		Iterator iterator = stringsToDraw.iterator();

		while (iterator.hasNext()) {
			String string = (String) iterator.next();
			int stringWidth = field_146289_q.func_78256_a(string);

			if (stringWidth > width) {
				width = stringWidth;
			}
		}

		int x = mouseX + 12;
		int y = mouseY - 12;
		// Height is 8 for one line, plus 10 for each extra line and a 2-pixel gap under the first.
		// For example, three lines give 8 + 2 + 20 = 30.
		int height = 8;

		if (stringsToDraw.size() > 1) {
			height += 2 + (stringsToDraw.size() - 1) * 10;
		}

		// Keeps the box on screen with a 4-pixel margin. The bottom edge is checked first, so a
		// box too tall for the screen is aligned to the bottom.
		int minY = y - 4, maxY = y + height + 4;
		if (maxY > this.field_146295_m) {
			y = this.field_146295_m - height - 4; // Shift up
		} else if (minY < 0) {
			y = 4; // Shift down
		}
		int minX = x - 4, maxX = x + width + 4;
		if (maxX > this.field_146294_l) {
			x = this.field_146294_l - width - 4; // Shift left
		} else if (minX < 0) {
			x = 4; // Shift right
		}

		// The background is five rectangles in one color: a main body and four one-pixel strips
		// that extend it on each side.
		int color = -267386864;
		func_73733_a(x - 3, y - 4, x + width + 3, y - 3, color, color);
		func_73733_a(x - 3, y + height + 3, x + width + 3, y + height + 4, color, color);
		func_73733_a(x - 3, y - 3, x + width + 3, y + height + 3, color, color);
		func_73733_a(x - 4, y - 3, x - 3, y + height + 3, color, color);
		func_73733_a(x + width + 3, y - 3, x + width + 4, y + height + 3, color, color);

		int borderStart = 1347420415;
		// The end color clears the low bit of each RGB channel, shifts right to halve the
		// channels, and keeps the alpha byte. The gradient therefore ends darker with the same
		// alpha.
		int borderEnd = (borderStart & 16711422) >> 1 | borderStart & -16777216;
		func_73733_a(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, borderStart, borderEnd);
		func_73733_a(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, borderStart, borderEnd);
		func_73733_a(x - 3, y - 3, x + width + 3, y - 3 + 1, borderStart, borderStart);
		func_73733_a(x - 3, y + height + 2, x + width + 3, y + height + 3, borderEnd, borderEnd);

		for (int i = 0; i < stringsToDraw.size(); i++) {

			String line = (String) stringsToDraw.get(i);

			// Lines that already start with a formatting code are drawn as given. Otherwise the
			// first line gets §4 (Integer.toHexString(4) is "4") and the rest get §7.
			if (!line.startsWith("§")) {
				if (i == 0) {
					line = "§" + Integer.toHexString(4) + line;
				} else {
					line = "§7" + line;
				}
			}

			field_146289_q.func_78261_a(line, x, y, -1);

			// The extra 2 pixels after the first line match the gap added to the height.
			if (i == 0) {
				y += 2;
			}

			y += 10;
		}
	}
}
