package io.gallemex.RSMC.skill.thieving;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** How an entity of type T is pickpocketed. */
public interface IThieving<T extends EntityLivingBase> {
	/** Success chance at the level requirement, before equipment bonuses. */
	double getBasePickpocketChance(EntityPlayer player, T entity);

	/** Thieving level needed. */
	int getLevel(EntityPlayer player, T entity);

	/** Thieving level at which the success chance is highest. */
	int getLowFailLevel(EntityPlayer player, T entity);

	/** Experience per loot roll. */
	double getExp(EntityPlayer player, T entity);

	float getFailureDamage(EntityPlayer player, T entity);

	List<ItemStack> getLoot(EntityPlayer player, T entity);

	void onPickpocket(EntityPlayer player, T entity);

	String getPickpocketName(EntityPlayer player, T entity);

	/** What the entity says when caught; null says nothing. */
	String getNPCText(EntityPlayer player, T entity);

	ItemStack getIcon(T entity);
}
