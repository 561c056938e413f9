/*
 * Sends the whole skill list as one NBT compound from server to client, and the client rebuilds
 * its skills from it.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** Server to client: every skill, as SkillList.saveData writes them. */
public class SkillsMessage extends AbstractMessage<SkillsMessage> {
    private NBTTagCompound skills;

    public SkillsMessage() {
    }

    public SkillsMessage(NBTTagCompound skills) {
        this.skills = skills;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // ByteBufUtils reads the nested compound written by writeTag in a single call.
        skills = ByteBufUtils.readTag(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeTag(buf, skills);
    }

    @Override
    protected void process(EntityPlayer player) {
        // restoreSkillsFromTag reads the layout that SkillList.saveData writes, so those two must
        // change together.
        PlayerTracker.getPlayer(player).getSkillList().restoreSkillsFromTag(skills);
    }
}
