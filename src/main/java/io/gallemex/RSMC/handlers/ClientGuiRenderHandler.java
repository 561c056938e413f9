/*
 * Client-side Forge event listener that replaces parts of the vanilla HUD with the mod's own
 * overlays and adds item tooltip lines. The air, health, armor and stamina handlers cancel the
 * matching vanilla overlay element and draw replacements. The experience Post handler draws the
 * tracked-skill panels, the latest XP-gain bar and the queued level-up or milestone banner, in
 * that order, with the banner stacked below the bar. Every HUD method positions itself from
 * scaledWidth and scaledHeight, which onEvent refreshes. A world-last pass posts
 * RenderLivingEntityExtras for each visible living entity so other listeners can draw on it.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.LanguageRegistry;

import io.gallemex.RSMC.event.client.RenderLivingEntityExtras;
import io.gallemex.RSMC.item.TrimmableItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.Message;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevel;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Config;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.culling.Frustrum;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ClientGuiRenderHandler extends Gui {

	/**
	 * Vanilla icon sheet, bound for the air bubbles, armor icons and the XP bar; rsmcIcons
	 * supplies the health and stamina bar frames and fills.
	 */
	private static ResourceLocation icons = new ResourceLocation("minecraft", "textures/gui/icons.png");
	private static ResourceLocation rsmcIcons = new ResourceLocation("rsmc", "textures/gui/RSMCicons.png");
	private static ResourceLocation healthBar = new ResourceLocation("rsmc", "textures/gui/healthBar.png");
    private static ResourceLocation WIDGITS = new ResourceLocation("textures/gui/widgets.png");

	/**
	 * Groups thousands and keeps at most one decimal, so 12345.67 formats as "12,345.7" and 250.0
	 * as "250".
	 */
	private static DecimalFormat df = new DecimalFormat("#,###.#");

	private Minecraft minecraft;
	private FontRenderer fontRenderer;
	/**
	 * Scaled GUI size, shared by every HUD method for positioning; it stays 0 until onEvent has
	 * run once.
	 */
	private int scaledHeight;
	private int scaledWidth;

	/**
	 * Caches the Minecraft singleton and its font renderer once, so each handler reuses them
	 * instead of looking them up per frame.
	 */
	public ClientGuiRenderHandler() {
        this.minecraft = Minecraft.func_71410_x();
		this.fontRenderer = minecraft.field_71466_p;
	}

	@SubscribeEvent
	public void tooltip(ItemTooltipEvent event){
		ItemStack stack = event.itemStack;
		if(stack != null){
			List<String> extraInfo = ItemDataRegistry.getItemInfo(stack);
			if(extraInfo != null){
				event.toolTip.addAll(extraInfo);
			}
            if(IngredientRegistry.isIngredient(stack)) {
                event.toolTip.add("Used to make " + IngredientRegistry.getIngredient(stack).getPotionEffect().getDisplayName() + " potions");
            }
            double weight = ItemDataRegistry.getItemWeight(stack);
            if(weight > 0) {
                event.toolTip.add(EnumChatFormatting.LIGHT_PURPLE + "Weight: " + NumberUtils.roundToNearest(weight, 0.01));
            }
			if(stack.func_77973_b() instanceof TrimmableItem && TaggingUtility.hasTag(stack, "itemInfo", "trimName")) {
				String display = TaggingUtility.getString(stack, "itemInfo", "trimName");
				String local = LanguageRegistry.instance().getStringLocalization(display);
				display = local.isEmpty() ? display : local;
				event.toolTip.add(display);
			}
			// Leveled items list their skill requirements, bonuses and types while Shift is held;
			// other items only reach the types branch below, and only when the dictionary has
			// types for them.
			if(ItemDataRegistry.getLeveledItemData(stack) != null){
				if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)){
					ILeveledItem item = ItemDataRegistry.getLeveledItemData(stack);
					RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(event.entityPlayer);
					// Requirement lines need the player's skill data, so without an RSMCPlayer
					// only the types line is added.
					if(rsmcPlayer != null){
						EnumChatFormatting format = EnumChatFormatting.GOLD;
						EnumItemType type = item.getItemType(stack);
						if(type != null){
							event.toolTip.add(format + type.title);
						}
						SkillList skillList = rsmcPlayer.getSkillList();
						SkillLevelReqs levelReqs = item.getLevelReqs(stack);
						for(SkillBase skillBase : levelReqs){
							SkillLevel skillLevel = levelReqs.get(skillBase);
							skillList.getSkill(skillBase);
							// Each requirement line is dark green when the player meets it and
							// dark red otherwise, and negative required levels print as 0.
							boolean hasLevel = skillLevel.hasLevel(rsmcPlayer, skillBase);
							format = hasLevel ? EnumChatFormatting.DARK_GREEN : EnumChatFormatting.DARK_RED;
							int levelReq = Math.max(0, skillLevel.getLevel());
							event.toolTip.add(format + skillBase.getDisplayName() + " Requirement: " + levelReq);
							int statBonus = item.getStatBonus(skillBase, stack);
							if(statBonus != 0){
								format = statBonus > 0 ? EnumChatFormatting.GREEN : EnumChatFormatting.RED;
								event.toolTip.add(format + skillBase.getDisplayName() + " Stat Bonus: " + statBonus);
							}
							double expBonus = item.getExperienceBonus(skillBase, stack);
							if(expBonus > 0){
								format = EnumChatFormatting.BLUE;
								// The experience bonus is stored as a fraction, so 0.05 is shown
								// as "5.0%" after scaling by 100 and rounding to 0.01.
								event.toolTip.add(format + skillBase.getDisplayName() + " Exp Bonus: " + NumberUtils.roundToNearest(expBonus * 100, 0.01) + "%");
							}
						}
					}
					List<ItemType> types = ItemTypeDictionary.getItemTypes(stack.func_77973_b());
					if(types != null && !types.isEmpty()) {
						String out = "Types: ";
						// Joins all names except the last with ", " and then appends the last one,
						// so types A, B, C give "Types: A, B, C" with no trailing comma; the
						// isEmpty check above keeps size() - 1 from being -1.
						for (int i = 0; i < types.size() - 1; i++) {
							out = out + types.get(i).getName() + ", ";
						}
						out = out + types.get(types.size() - 1).getName();
						event.toolTip.add(EnumChatFormatting.RESET + "" + EnumChatFormatting.UNDERLINE + out);
					}
				}else{
					event.toolTip.add("[Hold SHIFT for info]");
				}
			} else {
				List<ItemType> types = ItemTypeDictionary.getItemTypes(stack.func_77973_b());
				if(types != null && !types.isEmpty()){
					if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
						String out = "Types: ";
						for (int i = 0; i < types.size() - 1; i++) {
							out = out + types.get(i).getName() + ", ";
						}
						out = out + types.get(types.size() - 1).getName();
						event.toolTip.add(EnumChatFormatting.RESET + "" + EnumChatFormatting.UNDERLINE + out);
					} else {
						event.toolTip.add("[Hold SHIFT for info]");
					}
				}
			}
		}
	}

	@SubscribeEvent
    public void onEvent(Event event) {

		ScaledResolution scaledResolution = new ScaledResolution(minecraft, minecraft.field_71443_c, minecraft.field_71440_d);
		scaledWidth = scaledResolution.func_78326_a();
		scaledHeight = scaledResolution.func_78328_b();

    }

    @SubscribeEvent
    public void onRenderAirGUI(RenderGameOverlayEvent event) {

    	// Replaces the vanilla air bubbles while the player is in water; the event is cancelled
    	// even above water, so no bubbles show there.
    	if (event.type.equals(RenderGameOverlayEvent.ElementType.AIR) && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {

	    		EntityClientPlayerMP player = minecraft.field_71439_g;

	    		event.setCanceled(true);
	            minecraft.field_71424_I.func_76320_a("air");

	    		int left = scaledWidth / 2 + 91;
	    		int top = scaledHeight - 49;

	    		minecraft.func_110434_K().func_110577_a(icons);

	            if (player.func_70055_a(Material.field_151586_h)) {

	                int level = ForgeHooks.getTotalArmorValue(player);
	                // Bubbles move up one 9-pixel row when the player has any armor, so they do
	                // not overlap that row.
	                if (level > 0) top -= 9;
	    			int air = player.func_70086_ai();
	    			// Converts air (300 when full) to ten bubbles: full counts fully filled ones
	    			// and partial is 1 for a bubble that is about to pop. For example, air 152
	    			// gives full = ceil(5.0) = 5 and partial = ceil(5.07) - 5 = 1.
	    			int full = MathHelper.func_76143_f((double) (air - 2) * 10.0D / 300.0D);
	    			int partial = MathHelper.func_76143_f((double) air * 10.0D / 300.0D) - full;
	    			for (int i = 0; i < full + partial; i++) {
	    				// Bubbles are drawn right to left from the right edge; texture column 16
	    				// is a whole bubble and 25 is the popping one.
	    				func_73729_b(left - i * 8 - 9, top, (i < full ? 16 : 25), 18, 9, 9);
	    			}

	            }

	            minecraft.field_71424_I.func_76319_b();
            }

        }
    
    @SubscribeEvent
    public void renderRSMCMessageBox(RenderGameOverlayEvent.Post event) {
    	if (minecraft.field_71462_r instanceof GuiChat && event.type == RenderGameOverlayEvent.ElementType.CHAT) {
    	}
    }

    @SubscribeEvent
    public void onRenderHealthGUI(RenderGameOverlayEvent.Pre event) {

    	// Draws an 80x10 health bar with a numeric label in place of the vanilla hearts.
    	if (event.type.equals(RenderGameOverlayEvent.ElementType.HEALTH) && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {

            EntityClientPlayerMP player = minecraft.field_71439_g;

    		event.setCanceled(true);
    		minecraft.field_71424_I.func_76320_a("health");

    		int left = scaledWidth / 2 - 90;
    		int top = scaledHeight - 40;

            minecraft.func_110434_K().func_110577_a(rsmcIcons);

            // Health values are truncated to ints, so 19.5 health shows as 19.
            int currentHealth = (int) player.func_110143_aJ();
            int maxHealth = (int) player.func_110138_aP();

            // A ratio above 1 is clamped so the fill never spreads past the 78-pixel interior; for
            // example, 15/20 gives 0.75 and a 58-pixel fill.
            float percent = (float) currentHealth / maxHealth;
            percent = percent > 1.0f ? 1.0f : percent;

            // Border
            func_73729_b(left, top, 112, 0, 80, 10);

            // Background
            func_73729_b(left + 1, top + 1, 113, 18, 78, 8);

            // Fill
            func_73729_b(left + 1, top + 1, 113, 10, (int) Math.floor(78 * percent), 8);

            int r = 255;
            // Green and blue drop with health while red stays at 255, so the label fades from
            // white at full health toward red; at 75% both are 191.
            int g = (int) Math.floor(255 * percent);
            int b = (int) Math.floor(255 * percent);

            int color = new Color(r,g,b).getRGB();

            // Render health numbers
            func_73732_a(fontRenderer, currentHealth + "/" + maxHealth, left + 40, top + 1, color);

    		minecraft.field_71424_I.func_76319_b();

    	}

    }

	@SubscribeEvent
	public void onRenderArmorGUI(RenderGameOverlayEvent.Pre event) {

		// Draws armor icons in place of the vanilla row, starting 9 pixels right of the screen
		// centre.
		if (event.type.equals(RenderGameOverlayEvent.ElementType.ARMOR) && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {

			EntityClientPlayerMP player = minecraft.field_71439_g;

			event.setCanceled(true);
			minecraft.field_71424_I.func_76320_a("armor");

			int left = scaledWidth / 2 - 91 + 100;
			int top = scaledHeight - 49;
			int level = ForgeHooks.getTotalArmorValue(player);

			minecraft.func_110434_K().func_110577_a(icons);

			// Each icon covers two armor points: odd i below level draws a full icon (u 34) and i
			// equal to level draws a half icon (u 25). For example, level 7 gives three full icons
			// and one half icon.
			for (int i = 1; level > 0 && i <= level; i += 2) {
				if (i < level) {
					func_73729_b(left, top, 34, 9, 9, 9);
				} else if (i == level) {
					func_73729_b(left, top, 25, 9, 9, 9);
				}
				// After the icon for points 19 and 20 (ten icons), the next icons start a new row
				// 9 pixels higher at the original left edge.
				if ((i + 1) % 20 == 0) {
					top -= 9;
					left = scaledWidth / 2 - 91 + 100;
				} else {
					left += 8;
				}
			}

			minecraft.field_71424_I.func_76319_b();

		}

	}

	@SubscribeEvent
	public void onRenderStamina(RenderGameOverlayEvent.Pre event) {

		// Runs only when the config replaces hunger with stamina; the vanilla food bar is
		// cancelled before the player check, so it stays hidden even when no RSMCPlayer is
		// tracked.
		if (event.type.equals(RenderGameOverlayEvent.ElementType.FOOD) && Config.replaceHungerWithStamina && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {

			event.setCanceled(true);

			RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(minecraft.field_71439_g);
			if (rsmcPlayer == null) return;

			// The profiler section starts only after the early return, so every start is matched
			// by the end call below.
			minecraft.field_71424_I.func_76320_a("stamina");

			int left = scaledWidth / 2 + 10;
			int top = scaledHeight - 40;

			minecraft.field_71446_o.func_110577_a(rsmcIcons);

			int currentStamina = (int) rsmcPlayer.getStamina();
			// Stamina is measured against a fixed 100, and the fill uses texture row 26 instead of
			// the health row 10.
			int maxStamina = 100;

			float percent = (float) currentStamina / (float) maxStamina;
			percent = percent > 1.0f ? 1.0f : percent;

			// Border
			func_73729_b(left, top, 112, 0, 80, 10);

			// Background
			func_73729_b(left + 1, top + 1, 113, 18, 78, 8);

			// Fill
			func_73729_b(left + 1, top + 1, 113, 26, (int) Math.floor(78 * percent), 8);

			// Render stamina numbers
			func_73732_a(fontRenderer, currentStamina + "/" + maxStamina, left + 40, top + 1, 0xFFFFFF);

			minecraft.field_71424_I.func_76319_b();

		}

	}

	@SubscribeEvent
	public void onRenderRSMCHUD(RenderGameOverlayEvent.Post event) {
		// Only the Post pass of the experience element, with the settings flag unset and the same
		// GUI condition used by the other handlers, draws the skill overlays and then the XP bar
		// and messages.
		if (!event.isCancelable() && event.type == RenderGameOverlayEvent.ElementType.EXPERIENCE && !this.minecraft.field_71474_y.field_74330_P) {

			if (Minecraft.func_71382_s() || minecraft.field_71462_r != null) {

				renderTrackedSkillsOverlays();

				renderRecentXPOverlay();

			}

		} else {
			return;
		}
	}

	/**
	 * Draws one 24-pixel-tall panel per tracked skill down the left edge, showing XP progress
	 * toward the next level, the skill icon and its effective and current levels.
	 */
	public void renderTrackedSkillsOverlays() {
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(minecraft.field_71439_g);
		if (rsmcPlayer == null) return;
		int startX = 2;
		List<Skill> skillsOverlays = rsmcPlayer.getSkillsOverlays();
		int numOverlays = skillsOverlays.size();

		for(int l = 0; l < numOverlays; ++l) {
			Skill skill = skillsOverlays.get(l);
			// For example, 250 progress out of a 1000 level XP gives 0.25, "25% to level n+1" and
			// "750 xp left".
			double percent = skill.getCurrentXPProgress() / skill.getLevelXP();
			double xpRemaining =  skill.getLevelXP() - skill.getCurrentXPProgress();
			int effectiveLevel = skill.getEffectiveLevel();
			int currentLevel = skill.getCurrentLevel();

			String topString = df.format(skill.getCurrentXPProgress()) + " xp";
			String bottomString1 = df.format(percent * 100) + "% to level " + (currentLevel + 1);
			String bottomString2 = withSuffix(xpRemaining) + " xp left";

			double topWidth = this.fontRenderer.func_78256_a(topString);
			// The two lower lines are drawn at half scale, so their widths are halved before
			// choosing the panel width.
			double bottomWidth1 = this.fontRenderer.func_78256_a(bottomString1) * 0.5F;
			double bottomWidth2 = this.fontRenderer.func_78256_a(bottomString2) * 0.5F;

			int sqWidth = (int) Math.ceil(Math.max(Math.max(topWidth, bottomWidth1), bottomWidth2));

			int yOffset = l * 24;
			// The panel spans from x 2 to 26 + sqWidth, and a second rectangle of the same height
			// covers the first percent of that span as a progress fill.
			func_73734_a(startX, 2 + yOffset, 26 + sqWidth, 24 + yOffset, 1073741824);
			int barWidthPx = (int) Math.round((26 + sqWidth) * percent);
			if (barWidthPx > 0) {
				func_73734_a(startX, 2 + yOffset, barWidthPx, 24 + yOffset, 1073807104);
			}
			int textStartX = 24;

			this.fontRenderer.func_78261_a(topString, textStartX, yOffset + 4, 16777215);
			RenderUtils.drawScaledText(0.5F, bottomString1, textStartX, yOffset + 14, 16777215);
			RenderUtils.drawScaledText(0.5F, bottomString2, textStartX, yOffset + 19, 16777215);
			this.minecraft.field_71446_o.func_110577_a(skill.getSkillBase().getSkillIcon());
			func_73729_b(startX + 2, 4 + yOffset, 0, 0, 16, 16);
			int effectiveLevelColor = 16777215;
			// The effective level is shown in green when it is above the current level, in red
			// when below, and in white when they are equal.
			if(effectiveLevel > currentLevel) {
				effectiveLevelColor = 65280;
			} else if(currentLevel > effectiveLevel) {
				effectiveLevelColor = 16711680;
			}

			RenderUtils.drawScaledText(0.5f, skill.getEffectiveLevel() + "", startX + 2, yOffset + 4, effectiveLevelColor);
			RenderUtils.drawScaledText(0.5f, skill.getCurrentLevel() + "", startX + 2, yOffset + 18, 16777215);
		}
	}

	/**
	 * Values under 1000 are rounded to a whole number, because the long division by 10L drops the
	 * decimal; larger values use the power of 1000 as the suffix index. For example, 1500 gives
	 * exp 1 and "1.50k", and 2500000 gives exp 2 and "2.50M".
	 */
	public static String withSuffix(double count) {
		if(count < 1000) {
			return "" + Math.round(10d * count) / 10l;
		}else {
			int exp = (int) (Math.log(count) / Math.log(1000));
			return String.format("%.2f%c",
					count / Math.pow(1000, exp),
					"kMGTPE".charAt(exp - 1));
		}
	}

	/**
	 * Shows the head of the XP message queue as a 182-pixel bar with level numbers and a skill
	 * icon, then passes the next free y position to the banner renderer.
	 */
	public void renderRecentXPOverlay(){
		long now = System.currentTimeMillis();
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(minecraft.field_71439_g);
		if (rsmcPlayer == null) return;
		SkillList skillList = rsmcPlayer.getSkillList();
		Message latestXpMessage = skillList.XPMessages.peek();
		byte y = 2;
		if(latestXpMessage != null) {
			long diffMill = now - latestXpMessage.startTime;
			// A message's timer starts the first frame it is displayed; it is dropped after 7
			// seconds, or after 20 ms when others are waiting, so a backlog is worked through
			// quickly, at most one removal per frame.
			if (latestXpMessage.startTime == 0) {
				latestXpMessage.startTime = now;
			} else if (diffMill > 7000 || (skillList.XPMessages.size() > 1 && diffMill > 20)) {
				skillList.XPMessages.remove();
				latestXpMessage = skillList.XPMessages.peek();
			}
			if(latestXpMessage != null) {
				diffMill = now - latestXpMessage.startTime;
				short barWidth = 182;
				int left = scaledWidth / 2 - barWidth / 2;
				// The fill spans barWidth + 1 pixels, so a Percent of 0.5 fills 91 pixels.
				int filled = (int) (latestXpMessage.Percent * (float) (barWidth + 1));

				// Moves the bar down to y 20 while a boss health bar is showing, so the two do not
				// overlap.
				if (BossStatus.field_82827_c != null && BossStatus.field_82826_b > 0) {
					y = 20;
				}
				minecraft.field_71446_o.func_110577_a(icons);
				func_73729_b(left, y, 0, 64, barWidth, 5);
				if (filled > 0) func_73729_b(left, y, 0, 69, filled, 5);

				GL11.glColor4f(1, 1, 1, 1);

				String curLevel = Integer.toString(latestXpMessage.Num);
				String curLevelp1 = Integer.toString(latestXpMessage.Num + 1);

				fontRenderer.func_78261_a(curLevel, left, y + 6, 0xFFFFFF);
				fontRenderer.func_78261_a(curLevelp1, left + barWidth - fontRenderer.func_78256_a(curLevelp1), y + 6, 0xFFFFFF);

				minecraft.field_71446_o.func_110577_a(new ResourceLocation("rsmc", "textures/gui/skillIcons/" + latestXpMessage.message + ".png"));
				func_73729_b(scaledWidth / 2 - 8, y + 6, 0, 0, 16, 16);

				// The signed XP gain, rounded to 0.1, is drawn only during the first 3 seconds of
				// a message's display, while the bar itself stays until the message is removed.
				if (diffMill < 3000) {
					String s;

					if (latestXpMessage.exp < 0) {
						s = Double.toString(NumberUtils.roundToNearest(latestXpMessage.exp, 0.1));
					} else {
						s = "+" + Double.toString(NumberUtils.roundToNearest(latestXpMessage.exp, 0.1));
					}

					fontRenderer.func_78261_a(s, scaledWidth / 2 - fontRenderer.func_78256_a(s) / 2 + 40, y + 7, latestXpMessage.Color);
				}

				// Leaves 25 pixels below the XP bar so the banner is drawn under it; without an XP
				// message the banner uses y 2.
				y += 25;
			}
		}
		onRenderRSMCMessages(y);
	}

	/**
	 * Shows each queued level-up or milestone banner for 3 seconds. It looks up the player without
	 * a null check, so it relies on the caller having already confirmed that the RSMCPlayer
	 * exists.
	 */
	public void onRenderRSMCMessages(byte y){
		long now = System.currentTimeMillis();
		SkillList skillList = PlayerTracker.getPlayer(minecraft.field_71439_g).getSkillList();
		Message latestMessage = skillList.messages.peek();
		if(latestMessage != null) {
			if (latestMessage.startTime == 0) {
				latestMessage.startTime = now;
			} else if (now - latestMessage.startTime > 3000) {
				skillList.messages.remove();
				latestMessage = skillList.messages.peek();
				if (latestMessage != null) {
					// After the old head is removed, back-to-back level-up messages for the same
					// skill are merged by discarding all but the last. For example, two queued
					// Mining level-ups show only the later one.
					while (latestMessage.type == Message.MessageTypes.LEVELED) {
						String currentSkillName = latestMessage.message;
						if (skillList.messages.size() < 2)
							break;
						Message next = (Message) skillList.messages.toArray()[1];
						if (next.type != Message.MessageTypes.LEVELED || !currentSkillName.equals(next.message))
							break;
						skillList.messages.poll();
						latestMessage = next;
					}
				}
			}
			if(latestMessage != null) {
				if (latestMessage.type == Message.MessageTypes.LEVELED) {
					String s = "Congratulations! You've just advanced to level " + latestMessage.Num + " in ";
					// Centres the white lead-in text and the skill name together, then draws the
					// name right after the lead-in in the message's own colour.
					int pos = scaledWidth / 2 - (fontRenderer.func_78256_a(s) + fontRenderer.func_78256_a(latestMessage.message)) / 2;
					fontRenderer.func_78261_a(s, pos, y, 0xFFFFFF);
					fontRenderer.func_78261_a(latestMessage.message, pos + fontRenderer.func_78256_a(s), y, latestMessage.Color);
				} else if (latestMessage.type == Message.MessageTypes.MILESTONE) {
					String s = "Well done! You have reached the total level " + latestMessage.Num + " milestone!";
					int pos = scaledWidth / 2 - fontRenderer.func_78256_a(s) / 2;
					fontRenderer.func_78261_a(s, pos, y, 0xFFFFFF);
				}
			}
		}
	}

	@SubscribeEvent
	public void onRenderEntitySpecial(RenderLivingEvent.Specials.Pre event) {
		event.setCanceled(true);
	}

	@SubscribeEvent
	public void onRenderWorldLast(RenderWorldLastEvent event) {

		// The interpolated camera position sets up a fresh frustum, so entity visibility is tested
		// from where the camera is drawn this frame.
		if (!Minecraft.func_71382_s()) return;
		EntityClientPlayerMP player = minecraft.field_71439_g;
        EntityLivingBase cameraEntity = minecraft.field_71451_h;
        Vec3 renderingVector = cameraEntity.func_70666_h(event.partialTicks);

		Frustrum frustrum = new Frustrum();

        double viewX = cameraEntity.field_70142_S + (cameraEntity.field_70165_t - cameraEntity.field_70142_S) * event.partialTicks;
        double viewY = cameraEntity.field_70137_T + (cameraEntity.field_70163_u - cameraEntity.field_70137_T) * event.partialTicks;
        double viewZ = cameraEntity.field_70136_U + (cameraEntity.field_70161_v - cameraEntity.field_70136_U) * event.partialTicks;
        frustrum.func_78547_a(viewX, viewY, viewZ);

		List<Entity> loadedEntities = minecraft.field_71441_e.func_72910_y();

		for (Entity entity : loadedEntities) {

			if (entity instanceof EntityLivingBase) {

				EntityLivingBase livingEntity = (EntityLivingBase) entity;

				// The local player counts only when the perspective setting is non-zero; other
				// entities must pass the camera-position check and either set their own flag or
				// have a bounding box inside the frustum.
				boolean isPlayerInThird = livingEntity == player && minecraft.field_71474_y.field_74320_O != 0;
				boolean isVisible = livingEntity.func_145770_h(renderingVector.field_72450_a, renderingVector.field_72448_b, renderingVector.field_72449_c)
						&& (livingEntity.field_70158_ak || frustrum.func_78546_a(livingEntity.field_70121_D));

				boolean shouldRender = (isPlayerInThird || (livingEntity != player && isVisible)) && livingEntity.func_70089_S();

				if (shouldRender) {
					// Each living entity that passes both checks gets a RenderLivingEntityExtras
					// event carrying the partial tick, so listeners can interpolate its position
					// as the world renderer does.
					MinecraftForge.EVENT_BUS.post(new RenderLivingEntityExtras(livingEntity, event.partialTicks));
				}

			}

		}

	}

}
