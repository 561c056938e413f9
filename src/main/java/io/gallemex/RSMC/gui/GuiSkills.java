/*
 * Shows the player's skills as a grid of 3 columns by 8 rows, each tile with an effective level
 * and a current level. It also shows the combat level, the summed level and XP, and planted-seed
 * counts beside the panel. The constructor reads the player's skill list once and lays it into
 * allSkills column by column. Drawing, hit testing and hover overlays all walk that same grid and
 * compute tile rectangles with the same centre-based formula. Each frame draws the background and
 * tiles first, then hover highlights and tooltips so they sit on top; a left click on a tile opens
 * its guide and a right click toggles tracking locally and tells the server.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.item.ItemSeed;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.UpdateTrackedSkillsMessage;
import io.gallemex.RSMC.player.ExtendedPlayer;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;

import java.awt.Desktop;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiSkills extends RSMCGuiScreen {
	
	/**
	 * Shared by every instance; it groups thousands and keeps at most one decimal, so 1234.56
	 * shows as "1,234.6" and 1000 as "1,000".
	 */
	public static DecimalFormat df = new DecimalFormat("#,###.#");
	
	private World theWorld;
	private EntityPlayer thePlayer;
	
	private SkillList rsmcSkillList;
	/**
	 * Indexed [column][row] and filled once by createMultiSkillArray, so the tile layout is fixed
	 * for the life of this screen.
	 */
	private Skill[][] allSkills;
	
	/**
	 * Panel size in pixels; the panel is drawn centred and this is also the region copied from the
	 * background texture.
	 */
	private int xSize;
	private int ySize;
	
	private static final ResourceLocation skillsBackground = new ResourceLocation("rsmc", "textures/gui/skills.png");
	
	public GuiSkills(World theWorld, EntityPlayer thePlayer) {
		this.theWorld = theWorld;
		this.thePlayer = thePlayer;
		
		// The same list is iterated each frame for the totals, so the summed level and XP follow
		// current values even though the grid is built once.
		this.rsmcSkillList = PlayerTracker.getPlayer(thePlayer).getSkillList();
		this.allSkills = this.createMultiSkillArray();
		
		this.xSize = 122;
		this.ySize = 195;
		
		SkillGuideVideoProvider.fetchVideoList();
	}
	
	/**
	 * Opens the URI in the system browser when the platform supports browsing; otherwise it
	 * returns without doing anything, and a failure while browsing is printed and not rethrown.
	 */
	public static void openWebpage(URI uri)
	{
		Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;

		if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE))
		{
			try
			{
				desktop.browse(uri);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Clearing after super's setup leaves the screen with no buttons, so func_146284_a never
		// has anything to handle.
		this.field_146292_n.clear(); //Don't create any GuiButtons
	}

	@Override
	protected void func_73869_a(char typedChar, int key) { //Allow key to close
		super.func_73869_a(typedChar, key);
		// Besides the keys handled by super, the key bound to the skills binding also closes the
		// screen.
		if (typedChar == 1 || key == KeyBindings.skills.func_151463_i()) {
			this.thePlayer.func_71053_j();
		}
	}
	
	@Override
	public void func_146284_a(GuiButton button) {
		//We have no buttons to be handled
	}
	
	@Override
	protected void func_73864_a(int i, int j, int which) { //When mouse clicked
		
		// Null when the click lands outside every tile, which is what the guard below relies on.
		Skill skill = getSkillAt(i,j);
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(this.thePlayer);
		rsmcPlayer.getSkillList();
		
		if (skill != null) { //Only trigger when within a skill tile
			if (which == 0) { //left click (open guide)
				this.field_146297_k.func_147108_a(new GuiSkillGuide(this, skill));
			}
			if (which == 1) { //right click (toggle tracking)
				// The local tracked list is changed first and the server is sent the same change
				// by skill name, so both sides stay in step; "add" and "remove" are the only
				// actions sent from here.
				if (rsmcPlayer.containsTrackedSkill(skill)) {
					rsmcPlayer.removeTrackedSkill(skill);
					//Update server that this is no longer being tracked
					UpdateTrackedSkillsMessage skillsMessage = new UpdateTrackedSkillsMessage("remove", skill.getSkillBase().getName());
					PacketDispatcher.sendToServer(skillsMessage);
				}
				else {
					rsmcPlayer.addTrackedSkill(skill);
					//Update server that this is now being tracked
					UpdateTrackedSkillsMessage skillsMessage = new UpdateTrackedSkillsMessage("add", skill.getSkillBase().getName());
					PacketDispatcher.sendToServer(skillsMessage);
				}
				
			}
		}
		// Passed on to super afterward, for clicks on tiles and outside them alike.
		super.func_73864_a(i, j, which);
	}
	
	/**
	 * Rebuilds each tile's rectangle from the screen centre: columns are 36 px apart starting 54
	 * px left of centre, and rows are 18 px apart starting 80 px above centre. With a 400 by 300
	 * screen, column 0 row 0 covers x 146 to 181 and y 70 to 86, so a click at (150, 80) returns
	 * allSkills[0][0]. Tiles do not overlap, so at most one rectangle matches even though a later
	 * match would overwrite an earlier one.
	 */
	public Skill getSkillAt(int i, int j) { //Gets skill module at i,j
		Skill ret = null;
		for (int col=0; col<3; col++) {
			for (int row=0; row<8; row++) {
				int h = -76 + 18*row;
				int xMin = this.field_146294_l / 2 + (36*(col-1)-18); //left edge
				int xMax = this.field_146294_l / 2 + (36*(col-1)+17); //right edge
				int yMin = this.field_146295_m / 2 + h + 12; //bottom edge
				int yMax = this.field_146295_m / 2 + h - 4; //top edge
				// The four branches accept the point whichever way round each edge pair is
				// ordered; with the values above yMin is the larger y, so the second branch is the
				// one that matches.
				if ((i <= xMin && i >= xMax) && (j <= yMin && j >= yMax)) {ret = this.allSkills[col][row];} //bottom right to top left
				else if ((i >= xMin && i <= xMax) && (j <= yMin && j >= yMax)) {ret = this.allSkills[col][row];} //bottom left to top right
				else if ((i >= xMin && i <= xMax) && (j >= yMin && j <= yMax)) {ret = this.allSkills[col][row];} //top left to bottom right
				else if ((i <= xMin && i >= xMax) && (j >= yMin && j <= yMax)) {ret = this.allSkills[col][row];} //top right to bottom left
			}
		}
		return ret;
	}
	
	public boolean func_73868_f() {
		return false;
	}
	
	/**
	 * Highlights any rectangle and shows a one-line tooltip while the mouse is inside it; the
	 * corners may come in either order because both orderings are tested on each axis.
	 */
	public void totalTooltip(int i, int j, int BRX, int BRY, int TLX, int TLY, String txt) {
		boolean xInRange = i <= BRX && i >= TLX;
        boolean xInRangeFlipped = i >= BRX && i <= TLX;
        boolean yInRange = j <= BRY && j >= TLY;
        boolean yInRangeFlipped = j >= BRY && j <= TLY;
        // Inclusive on every edge, so a point exactly on the border counts as hovered.
        boolean hovered = (xInRange && (yInRange || yInRangeFlipped)) || (xInRangeFlipped && (yInRange || yInRangeFlipped));
        
        if (hovered) {
        	func_73734_a(BRX, BRY, TLX, TLY, 822083583);
        	List tempList = new ArrayList();
        	tempList.add(txt);
        	this.drawTooltip(tempList, i, j);
        }
	}
	
	/**
	 * Same hover test as totalTooltip, but the tooltip lines come from the skill's level and XP.
	 */
	public void checkBox(int i, int j, int BRX, int BRY, int TLX, int TLY, Skill skill) {
		
		boolean xInRange = i <= BRX && i >= TLX;
        boolean xInRangeFlipped = i >= BRX && i <= TLX;
        boolean yInRange = j <= BRY && j >= TLY;
        boolean yInRangeFlipped = j >= BRY && j <= TLY;
        boolean hovered = (xInRange && (yInRange || yInRangeFlipped)) || (xInRangeFlipped && (yInRange || yInRangeFlipped));
        
        if (hovered) {
        	func_73734_a(BRX, BRY, TLX, TLY, 822083583);
        	List tempList = new ArrayList();
        	tempList = this.makeListForTooltip(skill);
        	this.drawTooltip(tempList, i, j);
        }
	}
	
	/**
	 * Builds the tooltip lines for one tile. At the maximum level only the title and total lines
	 * appear. Below it, for example 150 of 300 XP into the level gives "150 / 300 Xp" and "150 Xp
	 * to Lvl". The total line carries its own aqua code, so drawTooltip leaves its colour alone.
	 */
	public List makeListForTooltip(Skill skill) {
		List tempList = new ArrayList();
		tempList.add(skill.getSkillBase().getDisplayName() + " - Level " + skill.getCurrentLevel());
		if (skill.getCurrentLevel() < SkillBase.MAX_LEVEL) {
			tempList.add(df.format(skill.getCurrentXPProgress()) + " / " + df.format(skill.getLevelXP()) + " Xp");
			tempList.add(df.format(skill.getLevelXP() - skill.getCurrentXPProgress()) + " Xp to Lvl");
		}
		tempList.add(EnumChatFormatting.AQUA + (df.format(skill.getTotalXP()) + " Total Xp"));
		return tempList;
	}

	/**
	 * Fills the grid column by column with eight skills per column, so the ninth skill lands at
	 * [1][0] and the seventeenth at [2][0]. Row index 8 of each column is never written, and the
	 * draw and hit-test loops only read rows 0 to 7.
	 */
	public Skill[][] createMultiSkillArray() {
		Skill[][] skills = new Skill[3][9];
		int i=0;
		int j=0;
		Iterator<Skill> itr = this.rsmcSkillList.iterator();
		while(itr.hasNext()) { //Go through all skills
			skills[i][j] = itr.next();
			if (++j == 8) { //Column index
				j=0;
				i++;
			}
		}
		return skills;
	}
	
	@Override
	public void func_73863_a(int i, int j, float t) { //Draw Screen - runs every frame
		
		this.func_146276_q_(); //Draw black shadow
		super.func_73863_a(i, j, t);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		
		// Centres the panel. A 400 by 300 screen gives xEdge 139 and yEdge 52, which puts the
		// first icon at (147, 70), in line with the first tile rectangle in getSkillAt.
		int xEdge = (this.field_146294_l - this.xSize) / 2;
		int yEdge = (this.field_146295_m - this.ySize) / 2;
		
		this.field_146297_k.field_71446_o.func_110577_a(skillsBackground);
		this.func_73729_b(xEdge, yEdge, 0, 0, this.xSize, this.ySize);
		
		//Title (Skills)
		this.func_73732_a(this.field_146289_q, "Skills", this.field_146294_l / 2, yEdge - 9, 0xFFFFFF);
		
		//Combat Level
		int combatLevel = ExtendedPlayer.get(thePlayer).getCombatLevel();
		this.func_73732_a(this.field_146289_q, "Combat Level: " + EnumChatFormatting.GOLD + combatLevel, this.field_146294_l / 2, yEdge + 196, 0xFFFFFF);
		
		//Instructions
		this.func_73732_a(this.field_146289_q, "Left click to open guide, right click to track", this.field_146294_l / 2, yEdge + 206, 0x999999);
		
		//Render all skill modules ****************************
		
		for (int col=0;col<3;col++) {
			for (int row=0;row<8;row++) {
				// Tiles are drawn before any hover overlay so the highlights and tooltips drawn
				// later are painted over them.
				this.addSkillModule(this.allSkills[col][row], xEdge, yEdge, col, row);
			}
		}
		
		//Sum Skill Section
		//Draw first line of Sum section
		this.func_73732_a(this.field_146289_q, "Total", this.field_146294_l / 2 - 37, yEdge + 64 + 98, 0xFF0000);
		// These labels sit over the rectangles that totalTooltip tests at the end of this method:
		// left of centre for levels, right of centre for XP.
		this.func_73732_a(this.field_146289_q, "Level", this.field_146294_l / 2 - 37, yEdge + 72 + 98, 0xFF0000);
		
		//Draw second line of Sum section
		this.func_73732_a(this.field_146289_q, "Total", this.field_146294_l / 2 + 36, yEdge + 64 + 98, 0xFF0000);
		this.func_73732_a(this.field_146289_q, "Exp", this.field_146294_l / 2 + 36, yEdge + 72 + 98, 0xFF0000);
		
		//Seeds section
		this.renderFarming(xEdge, yEdge);
		
	
		//Render tooltip and CheckBox **************************************************
		for (int col=0;col<3;col++) {
			for (int row=0;row<8;row++) {
				// Runs after the seed list and labels are drawn, so a tile tooltip can cover them.
				this.addCheckBoxes(this.allSkills[col][row],i,j,col,row);
			}
		}
		
		// Recomputed every frame from the full skill list rather than from the grid.
		int totalLevel = 0;
		int totalExp = 0;
		Iterator<Skill> itr = this.rsmcSkillList.iterator();
		while (itr.hasNext()) {
			Skill skill = itr.next();
			totalLevel += skill.getCurrentLevel();
			totalExp += skill.getTotalXP();
		}
		
		//Show tooltip when mouseover
		this.totalTooltip(i, j, this.field_146294_l / 2 - 54, this.field_146295_m / 2 + 80, this.field_146294_l / 2 - 19, this.field_146295_m / 2 + 64, EnumChatFormatting.AQUA + "" + totalLevel + " levels");
		// The two total rectangles do not overlap, so at most one of these tooltips shows at a
		// time.
		this.totalTooltip(i, j, this.field_146294_l / 2 + 18, this.field_146295_m / 2 + 80, this.field_146294_l / 2 + 53, this.field_146295_m / 2 + 64, EnumChatFormatting.AQUA + "" + totalExp + " XP");
	}
	
	/**
	 * Lists each seed item as "name: planted / allowed" in a column starting 4 px right of the
	 * panel's right edge, 12 px per line.
	 */
	private void renderFarming(int xEdge, int yEdge) {
		int yOffset = 0;
		for (Item item : ItemTypeDictionary.getItems(ItemType.seed)) {
			// The cast expects every item registered under the seed type to be an ItemSeed.
			ItemSeed itemSeed = (ItemSeed) item;
			int maxSeeds = itemSeed.getBlockType().getNumberOfSeedsAllowed(this.thePlayer);
			int currentSeeds = PlayerTracker.getPlayer(this.thePlayer).getNumberOfSeedsPlanted(itemSeed.getBlockType());
			// Turns a name such as "item.itemPotatoSeed" into "Potato Seed"; a name that does not
			// fit the pattern is shown unchanged.
			String name = itemSeed.func_77658_a().replaceAll("item\\.item(.+?)Seed", "$1 Seed");
			String seedString = name + ": " + currentSeeds + " / " + maxSeeds;
			this.func_73731_b(field_146289_q, seedString, xEdge + xSize + 4, yEdge + yOffset, 16777215);
			yOffset += 12;
		}
	}
	
	//Add checkboxes to all skill modules
	public void addCheckBoxes(Skill skill, int i, int j, int x, int y) {
		// Same rectangle formula as getSkillAt, with x as the column and y as the row, so the
		// highlighted area is exactly the clickable one.
		int h = -76 + 18*y;
		this.checkBox(i, j, this.field_146294_l / 2 + (36*(x-1)-18), this.field_146295_m / 2 + h + 12, this.field_146294_l / 2 + (36*(x-1)+17), this.field_146295_m / 2 + h - 4, skill);
	}
	
	//Draws a single skill module (to the 3x8 Array)
	public void addSkillModule(Skill skill, int xEdge, int yEdge, int x, int y) {
		
		GL11.glColor4f(1F, 1F, 1F, 1F);
		// Binds the skill's own icon texture, so the 16 by 16 draw below copies from the top-left
		// of that image rather than from the panel background.
		this.field_146297_k.field_71446_o.func_110577_a(skill.getSkillBase().getSkillIcon());
		
		//Draw skill icon
		this.func_73729_b(xEdge + 8 + (x*36), yEdge + 18 + (y * 18), 0, 0, 16, 16);
		
		//Work out text size
		float levelScale = 0.75f;
		// The effective level goes on the upper line and the current level on the lower one, like
		// a fraction.
		String topLevel = "" + (skill.getEffectiveLevel() + "");
		String bottomLevel = "" + (skill.getCurrentLevel() + "");
		// Widths are measured at full font size and scaled by the same 0.75 as the text.
		// Subtracting them right-aligns both numbers 33 px right of the icon's left edge.
		int topWidth = Math.round((this.field_146289_q.func_78256_a(topLevel)) * levelScale);
		int bottomWidth = Math.round((this.field_146289_q.func_78256_a(bottomLevel)) * levelScale);
		
		//Scale and draw the text
		RenderUtils.drawScaledText(levelScale, topLevel, xEdge + 8 + (x * 36) + 16 + 16 + 1 - topWidth, yEdge + 18 + y * 18 + 1, 0xFF0000);
		RenderUtils.drawScaledText(levelScale, bottomLevel, xEdge + 8 + (x * 36) + 16 + 16 + 1 - bottomWidth, yEdge + 18 + y * 18 + 10, 0xFF0000);
		
		//Draw line
		int rectStartX = xEdge + 8 + (x*36) + 16 + 17;
		int rectStartY = yEdge + 18 + (y*18) + 8;
		// A one-pixel bar as wide as the lower number, ending at the same right edge and drawn 8
		// px below the icon top, between the two numbers.
		this.func_73734_a(rectStartX - bottomWidth, rectStartY, rectStartX, rectStartY + 1, 0xFF666666);
		
	}
	
	/**
	 * Draws a framed tooltip 12 px right of and 12 px above the mouse, as wide as the widest line.
	 * The inner height is 8, plus 2 and then 10 for each extra line when there is more than one
	 * line, so four lines give 40 px.
	 */
	public void drawTooltip(List stringsToDraw, int mouseX, int mouseY) {
        // Lighting and depth testing are turned off so the box and text are neither shaded nor
        // hidden behind earlier drawing.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL); //Disable normal rescaling
        GL11.glDisable(GL11.GL_LIGHTING); //Disable lighting
        GL11.glDisable(GL11.GL_DEPTH_TEST); //Disable depth test
        RenderHelper.func_74518_a(); //Disable lighting
        int maxWidth = 0;
        Iterator iterator = stringsToDraw.iterator();
        while (iterator.hasNext())
        {
            String string = (String)iterator.next();
            int stringWidth = this.field_146289_q.func_78256_a(string);

            if (stringWidth > maxWidth)
            {
                maxWidth = stringWidth;
            }
        }

        int tooltipX = mouseX + 12;
        int tooltipY = mouseY - 12;
        int tooltipHeight = 8;

        if (stringsToDraw.size() > 1)
        {
            tooltipHeight += 2 + (stringsToDraw.size() - 1) * 10;
        }

        // Raises the draw depth so the tooltip sits above earlier drawing; it is set back to 0 at
        // the end so later drawing on this screen is unaffected.
        this.field_73735_i = 300.0F;
        int backgroundColor = -267386864;
        this.func_73733_a(tooltipX - 3, tooltipY - 4, tooltipX + maxWidth + 3, tooltipY - 3, backgroundColor, backgroundColor); //Tooltip top
        this.func_73733_a(tooltipX - 3, tooltipY + tooltipHeight + 3, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 4, backgroundColor, backgroundColor); //Tooltip bottom
        this.func_73733_a(tooltipX - 3, tooltipY - 3, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 3, backgroundColor, backgroundColor); //Tooltip middle
        this.func_73733_a(tooltipX - 4, tooltipY - 3, tooltipX - 3, tooltipY + tooltipHeight + 3, backgroundColor, backgroundColor); //Tooltip left side
        this.func_73733_a(tooltipX + maxWidth + 3, tooltipY - 3, tooltipX + maxWidth + 4, tooltipY + tooltipHeight + 3, backgroundColor, backgroundColor); //Tooltip right side
        int borderColorStart = 1347420415;
        // Derived from the start colour, so the side borders fade from one colour to the other as
        // a vertical gradient.
        int borderColorEnd = (borderColorStart & 16711422) >> 1 | borderColorStart & -16777216;
        this.func_73733_a(tooltipX - 3, tooltipY - 3 + 1, tooltipX - 3 + 1, tooltipY + tooltipHeight + 3 - 1, borderColorStart, borderColorEnd);
        this.func_73733_a(tooltipX + maxWidth + 2, tooltipY - 3 + 1, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 3 - 1, borderColorStart, borderColorEnd);
        this.func_73733_a(tooltipX - 3, tooltipY - 3, tooltipX + maxWidth + 3, tooltipY - 3 + 1, borderColorStart, borderColorStart);
        this.func_73733_a(tooltipX - 3, tooltipY + tooltipHeight + 2, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 3, borderColorEnd, borderColorEnd);

        for (int lineIndex = 0; lineIndex < stringsToDraw.size(); ++lineIndex)
        {
        	String line = (String)stringsToDraw.get(lineIndex);

            //Lines without their own formatting get a default colour
            if (!line.startsWith("\u00a7"))
            {
                if (lineIndex == 0)
                {
                    line = EnumChatFormatting.DARK_RED + line;
                }
                else
                {
                    line = EnumChatFormatting.GRAY + line;
                }
            }

            this.field_146289_q.func_78261_a(line, tooltipX, tooltipY, -1);

            if (lineIndex == 0)
            {
                // An extra 2 px gap below the first line separates the title from the body.
                tooltipY += 2;
            }

            tooltipY += 10;
        }

        this.field_73735_i = 0.0F;
    }
	
	/**
	 * Holds a tile's bottom-right and top-left corners, in the same order as the corner parameters
	 * of totalTooltip and checkBox.
	 */
	public class SkillModule {
		int BRX, BRY, TLX, TLY;
		
		
		SkillModule(int BRX, int BRY, int TLX, int TLY) { //Bottom Right and Top Left co-ords
			this.BRX = BRX;
			this.BRY = BRY;
			this.TLX = TLX;
			this.TLY = TLY;
		}
	}
}
