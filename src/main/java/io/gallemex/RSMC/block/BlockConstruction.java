/*
 * Base for placed structures that need no skill: a null skill turns off the parent's level check
 * and XP award, so anyone can break them and nothing is gained.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.skill.Skill;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;

public class BlockConstruction extends BlockAutoInject{
    public BlockConstruction(Material material, Class<? extends ItemBlock> itemClass, String name) {
        super(material, itemClass, name);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }
}
