/*
 * Places a training dummy when the item is used on a block's top face, refusing if the
 * compatibility layer is unusable, the two blocks above fail the state check, or an overlapping
 * entity passes the collision filter. On the server it spawns the dummy centred on the block,
 * facing the placer, with a profile built for that player.
 */
package com.quabelix.entity;

import com.quabelix.compat.MnsCompat;
import com.quabelix.reg.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

/**
 * Places a Training Dummy.
 */
public class TrainingDummyItem extends Item {

    public TrainingDummyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!MnsCompat.isUsable()) {
            if (!context.m_43725_().f_46443_ && context.m_43723_() != null) {
                context.m_43723_().m_213846_(MnsCompat.disabledMessage());
            }
            return InteractionResult.FAIL;
        }

        if (context.m_43719_() != Direction.UP) return InteractionResult.FAIL;

        final Level level = context.m_43725_();
        final BlockPos above = context.m_8083_().m_7494_();

        // Both the block above the clicked one and the block above that must pass, giving the
        // dummy two blocks of room.
        if (!level.m_8055_(above).m_247087_() || !level.m_8055_(above.m_7494_()).m_247087_()) {
            return InteractionResult.FAIL;
        }

        // Refuse to place into any entity that could collide with the dummy.
        final AABB box = new AABB(above).m_165893_(above.m_123342_() + 2.0)
                .m_82406_(0.05);
        if (!level.m_6249_(null, box, e -> !e.m_5833_() && e.m_6087_()).isEmpty()) {
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel serverLevel) {
            final TrainingDummyEntity dummy = ModEntities.TRAINING_DUMMY.get().m_20615_(serverLevel);
            if (dummy == null) return InteractionResult.FAIL;

            // Face the placer.
            float yaw = context.m_7074_() + 180.0F;
            // Example: placer yaw 10 gives 190, and 190 / 22.5 is about 8.44, which rounds to 8,
            // so the yaw is 180.
            yaw = Math.round(yaw / 22.5F) * 22.5F; // Snap to 22.5 degree steps.

            dummy.m_7678_(above.m_123341_() + 0.5, above.m_123342_(), above.m_123343_() + 0.5, yaw, 0.0F);
            dummy.m_5618_(yaw);
            dummy.m_5616_(yaw);

            // Without a player the dummy keeps its default profile.
            if (context.m_43723_() != null) dummy.setProfile(DummyPreset.NAKED.build(context.m_43723_()));

            dummy.m_6518_(serverLevel, level.m_6436_(above), MobSpawnType.SPAWN_EGG, null, null);
            serverLevel.m_7967_(dummy);

            level.m_142346_(context.m_43723_(), GameEvent.f_157810_, above);
        }

        final ItemStack stack = context.m_43722_();
        // With no player the stack always shrinks; with one, only when that ability flag is off.
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
