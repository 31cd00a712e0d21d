/*
 * Calls NonLethalGuard.onDamage directly with hand-built LivingDamageEvents and reads back the
 * amount it leaves. The armed player is static state, so each arm and disarm here decides what
 * every later call sees.
 */
package com.quabelix.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.junit.jupiter.api.Test;

class NonLethalGuardTest {

    /**
     * Builds a 20-health-independent event of the given amount and returns the amount left after
     * the guard runs.
     */
    private static float afterGuard(ServerPlayer target, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(target, new DamageSource(DamageTypes.f_268464_), amount);
        NonLethalGuard.onDamage(event);
        return event.getAmount();
    }

    @Test
    void onlyTheArmedPlayerIsKeptOnOneHealth() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Dev");
        ServerPlayer other = new ServerPlayer(level, "Other");
        // While disarmed, damage passes unchanged.
        assertEquals(50f, afterGuard(player, 50f));

        NonLethalGuard.arm(player);
        // A new player has 20 health here, so 50 is cut to 20 - 1 = 19, while 5 fits and passes as
        // it is.
        assertEquals(19f, afterGuard(player, 50f));
        assertEquals(5f, afterGuard(player, 5f));
        // The guard touches only the armed player.
        assertEquals(50f, afterGuard(other, 50f));
        player.m_21153_(1f);
        // At 1 health the room is max(0, 1 - 1) = 0.
        assertEquals(0f, afterGuard(player, 50f));

        NonLethalGuard.disarm();
        // disarm clears the guard, so full damage lands again.
        assertEquals(50f, afterGuard(player, 50f));
    }
}
