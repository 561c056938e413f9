/*
 * Builds the category list once in the constructor, dropping empty ones. selectCategory copies and
 * sorts that category's entries and resets the page. func_73866_w_ rebuilds the buttons, and
 * updateButtons then syncs which ones are enabled. That sync runs on every frame and every click,
 * so page bounds, the current category's button and the late-arriving video button stay in step.
 * Rows, the hovered-entry lookup and the tooltip all use the same left/top geometry.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.LevelledGuide;
import io.gallemex.RSMC.skill.guide.SkillGuide;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.opengl.GL11;

/**
 * A skill's guide: its categories on the left, the chosen category's entries on the right in level
 * order, a page at a time. Hovering an entry shows its description and extras. The Video button
 * appears when the video list names the skill. ESC goes back to the skills screen.
 */
public class GuiSkillGuide extends RSMCGuiScreen {
	public static final int ROWS = 8;
	private static final int ROW_HEIGHT = 20, PANEL_WIDTH = 200, PANEL_HEIGHT = 210;
	/**
	 * Category button ids start at 10, so id − 10 indexes categories. The navigation ids stay
	 * below that.
	 */
	private static final int BTN_PREV = 0, BTN_NEXT = 1, BTN_VIDEO = 2, BTN_CATEGORY = 10;

	private final GuiScreen parent;
	private final Skill skill;
	private final SkillGuide guide;
	private final List<String> categories = new ArrayList<String>();
	private String category;
	private List<Guide> entries;
	private int page;
	private GuiButton prevButton, nextButton, videoButton;

	public GuiSkillGuide(GuiScreen parent, Skill skill) {
		this.parent = parent;
		this.skill = skill;
		this.guide = skill.getSkillBase().getSkillGuide();
		// Categories with no entries get no button. If none remain, DEFAULT_CATEGORY is shown.
		for (String name : guide.getCategories())
			if (!guide.getGuideObjectsFromCategory(name).isEmpty())
				categories.add(name);
		// This runs before the buttons exist, so updateButtons returns early here.
		selectCategory(categories.isEmpty() ? SkillGuide.DEFAULT_CATEGORY : categories.get(0));
	}

	public static int getLevel(Guide entry) {
		return entry instanceof LevelledGuide ? ((LevelledGuide) entry).getLevel() : 0;
	}

	public int getPageCount() {
		// Uses ceiling division with a floor of one page. Zero entries gives 1 page, and 17
		// entries gives (17+7)/8 = 3.
		return Math.max(1, (entries.size() + ROWS - 1) / ROWS);
	}

	public void selectCategory(String name) {
		category = name;
		entries = new ArrayList<Guide>(guide.getGuideObjectsFromCategory(name));
		// Sorts by ascending level, with non-levelled entries counting as 0 and going first. The
		// sort is stable, so entries of equal level keep the guide's order.
		Collections.sort(entries, new Comparator<Guide>() {
			@Override
			public int compare(Guide a, Guide b) {
				return getLevel(a) - getLevel(b);
			}
		});
		page = 0;
		updateButtons();
	}

	private int left() {
		return (field_146294_l - PANEL_WIDTH) / 2;
	}

	private int top() {
		return (field_146295_m - PANEL_HEIGHT) / 2;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Clearing first keeps repeated runs from duplicating buttons, so positions follow the
		// current screen size.
		field_146292_n.clear();
		for (int i = 0; i < categories.size(); i++)
			field_146292_n.add(new GuiButton(BTN_CATEGORY + i, left() - 94, top() + 24 + i * 22, 90, 20, categories.get(i)));
		// Sits just below the eight rows: top + 24 + 160 + 4 = top + 188.
		int bottom = top() + 24 + ROWS * ROW_HEIGHT + 4;
		field_146292_n.add(prevButton = new GuiButton(BTN_PREV, left(), bottom, 20, 20, "<"));
		field_146292_n.add(nextButton = new GuiButton(BTN_NEXT, left() + PANEL_WIDTH - 20, bottom, 20, 20, ">"));
		// The video button is made here but only added to the list by updateButtons.
		videoButton = new GuiButton(BTN_VIDEO, left() + PANEL_WIDTH / 2 - 40, bottom, 80, 20, "Watch video");
		updateButtons();
	}

	private void updateButtons() {
		if (prevButton == null)
			return;
		// Prev works only past the first page, and next only before the last one.
		prevButton.field_146124_l = page > 0;
		nextButton.field_146124_l = page < getPageCount() - 1;
		for (GuiButton button : field_146292_n)
			if (button.field_146127_k >= BTN_CATEGORY)
				button.field_146124_l = !categories.get(button.field_146127_k - BTN_CATEGORY).equals(category);
		// The video list arrives in the background, so the button is added once it names the skill.
		if (getVideo() != null && !field_146292_n.contains(videoButton))
			field_146292_n.add(videoButton);
	}

	public URI getVideo() {
		return SkillGuideVideoProvider.getVideo(skill.getSkillBase().getName());
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		int id = button.field_146127_k;
		if (id == BTN_PREV && page > 0)
			page--;
		else if (id == BTN_NEXT && page < getPageCount() - 1)
			page++;
		else if (id == BTN_VIDEO && getVideo() != null)
			GuiSkills.openWebpage(getVideo());
		else if (id >= BTN_CATEGORY)
			selectCategory(categories.get(id - BTN_CATEGORY));
		// Every click ends by resyncing the buttons, because any branch may have changed the page
		// or the category.
		updateButtons();
	}

	@Override
	protected void func_73869_a(char c, int key) {
		// ESC goes back to the skills screen instead of closing.
		if (key == 1)
			field_146297_k.func_147108_a(parent);
		else
			super.func_73869_a(c, key);
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	/** The entry under the mouse, or null. */
	public Guide getEntryAt(int x, int y) {
		// With 20-pixel rows, y = top + 24 + 45 gives row 2, and on page 1 that is index 10.
		// Points above the rows are rejected by the y check, since truncation there would give row
		// 0.
		int row = (y - top() - 24) / ROW_HEIGHT;
		int index = page * ROWS + row;
		if (x < left() || x >= left() + PANEL_WIDTH || y < top() + 24 || row >= ROWS || index >= entries.size())
			return null;
		return entries.get(index);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146276_q_();
		updateButtons();
		int left = left(), top = top();
		func_73734_a(left - 4, top - 4, left + PANEL_WIDTH + 4, top + PANEL_HEIGHT, 0xC0101010);
		func_73732_a(field_146289_q, skill.getSkillBase().getDisplayName() + " Guide", field_146294_l / 2, top, 0xFFFF00);
		func_73732_a(field_146289_q, category + " (" + (page + 1) + "/" + getPageCount() + ")", field_146294_l / 2, top + 12, 0xAAAAAA);

		// A level is shown green when the player's effective level reaches it, and red otherwise.
		int level = skill.getEffectiveLevel();
		// Stops early on the last page once the entries run out.
		for (int row = 0; row < ROWS && page * ROWS + row < entries.size(); row++) {
			Guide entry = entries.get(page * ROWS + row);
			int y = top + 24 + row * ROW_HEIGHT;
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			entry.getRenderable().render(this, left + 2, y + 2);
			String text = entry.getName();
			if (entry instanceof LevelledGuide)
				text = (level >= getLevel(entry) ? EnumChatFormatting.GREEN : EnumChatFormatting.RED) + "" + getLevel(entry) + " " + EnumChatFormatting.RESET + text;
			func_73731_b(field_146289_q, text, left + 22, y + 6, 0xFFFFFF);
		}
		// Buttons are drawn after the rows, and the tooltip after the buttons, so the tooltip lies
		// on top.
		super.func_73863_a(mouseX, mouseY, partialTicks);

		Guide hovered = getEntryAt(mouseX, mouseY);
		if (hovered != null)
			drawEntryTooltip(hovered, mouseX + 12, mouseY - 12);
	}

	/** Name, description lines, then the entry's own extras in the space it asks for. */
	private void drawEntryTooltip(Guide entry, int x, int y) {
		List<String> lines = new ArrayList<String>();
		lines.add(EnumChatFormatting.GOLD + entry.getName());
		lines.addAll(entry.getDescription());
		int width = 0;
		for (String line : lines)
			width = Math.max(width, field_146289_q.func_78256_a(line));
		// Allows 10 pixels per text line plus whatever extra height the entry asks for.
		int height = lines.size() * 10 + entry.getExtraTooltipHeight();
		// Raises the z level so the tooltip covers the row icons, then resets it to 0 afterwards
		// so later drawing is not affected.
		field_73735_i = 300.0F;
		func_73734_a(x - 3, y - 3, x + width + 3, y + height + 1, 0xF0100010);
		for (int i = 0; i < lines.size(); i++)
			field_146289_q.func_78261_a(lines.get(i), x, y + i * 10, 0xAAAAAA);
		// Extras start directly under the last text line.
		entry.drawTooltipExtras(this, x, y + lines.size() * 10);
		field_73735_i = 0.0F;
	}
}
