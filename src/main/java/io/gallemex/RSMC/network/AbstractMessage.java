package io.gallemex.RSMC.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A message that is its own handler, so PacketDispatcher registers one class per message.
 * Subclasses need a public no-arg constructor for the receiving side.
 */
public abstract class AbstractMessage<T extends AbstractMessage<T>> implements IMessage, IMessageHandler<T, IMessage> {

    @Override
    public IMessage onMessage(T message, MessageContext ctx) {
        message.process(RSMC.proxy.getPlayerEntity(ctx));
        return null;
    }

    /** Runs on the receiving side with that side's player. */
    protected abstract void process(EntityPlayer player);

    protected static Skill getSkill(EntityPlayer player, String skillName) {
        return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.getSkillByName(skillName));
    }
}
