/*
 * Tests a TrainingDummyEntity spawned in a new ServerLevel from an entity type built here with the
 * dummy's default attributes. The first test checks five damage types the dummy ignores, a large
 * hit that leaves its health at 1000, and the one type that removes it. The second checks what
 * each DummyMovement mode does to positioning, velocity and the attribute value checked in the
 * FREE case.
 */
package com.quabelix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

import org.junit.jupiter.api.Test;

/** The damage the dummy ignores, the damage that removes it, and its movement modes. */
class TrainingDummyEntityTest {

    /**
     * The type needs its default attributes registered before it can spawn the dummy, which is
     * then placed at (0.5, 1, 0.5).
     */
    private static TrainingDummyEntity dummy() {
        EntityType<TrainingDummyEntity> type = EntityType.Builder
                .m_20704_(TrainingDummyEntity::new, MobCategory.MISC).m_20699_(0.6f, 2.0f).m_20712_("training_dummy");
        DefaultAttributes.put(type, TrainingDummyEntity.createAttributes().m_22265_());
        TrainingDummyEntity dummy = type.m_20615_(new ServerLevel());
        dummy.m_7678_(0.5, 1, 0.5, 0, 0);
        return dummy;
    }

    @Test
    void listedDamageNeverLandsAndTheVoidRemovesIt() {
        TrainingDummyEntity dummy = dummy();
        // Each listed type must be reported as ignored and must not land, even at 50 damage.
        for (ResourceKey<DamageType> type : List.of(DamageTypes.f_268722_, DamageTypes.f_268612_,
                DamageTypes.f_268441_, DamageTypes.f_268585_, DamageTypes.f_268469_)) {
            DamageSource source = new DamageSource(type);
            assertTrue(dummy.m_6673_(source));
            assertFalse(dummy.m_6469_(source, 50));
        }
        // A 5000 hit of another type leaves the dummy at 1000 health and alive.
        dummy.m_6469_(new DamageSource(DamageTypes.f_268433_), 5000);
        assertEquals(1000f, dummy.m_21223_());
        assertTrue(dummy.m_6084_());

        // Only this type is not ignored, and a single point of it removes the dummy.
        DamageSource outOfWorld = new DamageSource(DamageTypes.f_268724_);
        assertFalse(dummy.m_6673_(outOfWorld));
        dummy.m_6469_(outOfWorld, 1);
        assertTrue(dummy.m_213877_());
    }

    @Test
    void movementModesDecidePhysicsPullsAndKnockbackResistance() {
        TrainingDummyEntity dummy = dummy();
        // In the default mode, x stays at 0.5 through both calls below.
        dummy.m_147240_(1.0, 1, 0);
        dummy.m_6021_(3.5, 1, 0.5);
        assertEquals(0.5, dummy.m_20185_());
        assertTrue(dummy.m_20068_());
        assertFalse(dummy.m_6094_());

        // PULLS lets the position change to 3.5 but keeps the added velocity at 0.
        dummy.setMovement(DummyMovement.PULLS);
        dummy.m_6021_(3.5, 1, 0.5);
        assertEquals(3.5, dummy.m_20185_());
        dummy.m_5997_(1, 0, 0);
        assertEquals(0.0, dummy.m_20184_().f_82479_);

        // After one tick in FREE the two flags flip, the attribute reads 0, and a push of 1 on x
        // is kept.
        dummy.setMovement(DummyMovement.FREE);
        dummy.m_8119_();
        assertFalse(dummy.m_20068_());
        assertTrue(dummy.m_6094_());
        assertEquals(0.0, dummy.m_21051_(Attributes.f_22278_).m_22115_());
        dummy.m_5997_(1, 0, 0);
        assertEquals(1.0, dummy.m_20184_().f_82479_);
    }
}
