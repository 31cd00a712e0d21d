package com.quabelix.compat.mns;

import com.quabelix.DummyConfig;
import com.quabelix.entity.TrainingDummyEntity;
import com.quabelix.event.NonLethalGuard;
import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.config.forge.ServerContainer;
import com.robertx22.mine_and_slash.config.forge.compat.CompatConfig;
import com.robertx22.mine_and_slash.database.data.stats.StatScaling;
import com.robertx22.mine_and_slash.uncommon.datasaving.Load;
import com.robertx22.mine_and_slash.uncommon.effectdatas.DamageEvent;
import com.robertx22.mine_and_slash.uncommon.effectdatas.EventBuilder;
import com.robertx22.mine_and_slash.uncommon.enumclasses.AttackType;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import com.robertx22.mine_and_slash.uncommon.enumclasses.PlayStyle;
import com.robertx22.mine_and_slash.uncommon.enumclasses.WeaponTypes;
import com.robertx22.mine_and_slash.uncommon.utilityclasses.HealthUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * The dummy's return hit: one Mine and Slash basic attack at the player, in the
 * element its profile records.
 */
public final class DummyAttack {

	/**
	 * A single slot shared by every dummy. It is set by DamageCapture.onIncoming during Activate
	 * and cleared around each swing.
	 */
	private static DamageEvent captured;

	private DummyAttack() {}

	/** Marks the event that the damage callback has already recorded. */
	static void markCaptured(DamageEvent event) {
		captured = event;
	}

	/** Swings the dummy once at the player. No-op without unit data or damage. */
	public static void strike(TrainingDummyEntity dummy, ServerPlayer player) {
		try {
			EntityData data = Load.Unit(dummy);
			if (data == null) return;

			float base = basicAttackDamage(dummy, data);
			// With no damage, the swing is skipped and pendingIncomingEhp is left as it was.
			if (base <= 0f) return;

			// The player's effective health before the hit lands.
			dummy.pendingIncomingEhp = HealthUtils.getCurrentHealthPlusMagicShield(player);

			DamageEvent event = EventBuilder.ofDamage(dummy, player, base)
					.setupDamage(AttackType.hit, WeaponTypes.none, PlayStyle.STR)
					.setIsBasicAttack()
					.build();

			Elements element = elementByGuidName(dummy.getProfile().attackElement);
			// An unknown or empty element name keeps the element the builder set.
			if (element != null) event.setElement(element);

			// Cleared right before activation so a mark left by an earlier swing cannot match this
			// event.
			captured = null;
			boolean guarded = !DummyConfig.CONFIG.ATTACK_CAN_KILL.get();
			// The guard is armed only when the config forbids the attack from killing, and disarm
			// runs in finally so it never stays armed if Activate throws.
			if (guarded) NonLethalGuard.arm(player);
			try {
				event.Activate();
			} finally {
				if (guarded) NonLethalGuard.disarm();
			}

			// The damage callback did not record this hit, so record it here.
			if (captured != event) DamageCapture.onUncapturedStrike(dummy, player, event);
			captured = null;
		} catch (Throwable t) {
			TrainingDummyEntity.LOG.warn("QuabeLix failed to swing the dummy's return hit", t);
		}
	}

	private static float basicAttackDamage(TrainingDummyEntity dummy, EntityData data) {
		try {
			double percent = CompatConfig.get().mobPercentBonusDamage();
			double flat = CompatConfig.get().mobFlatDmg();
			double vanilla = dummy.m_21133_(Attributes.f_22281_);
			// Example: vanilla 10, percent 50 and flat 2 give 7. This is then multiplied by the
			// config factor and scaled by the dummy's level.
			float num = (float) (vanilla * percent / 100.0 + flat);

			num *= ServerContainer.get().VANILLA_MOB_DMG_AS_EXILE_DMG.get().floatValue();

			return StatScaling.MOB_DAMAGE.scale(num, data.getLevel());
		} catch (Throwable t) {
			// Fall back to the mob base damage.
			TrainingDummyEntity.LOG.debug("QuabeLix could not read the mob damage config", t);
			// Any failure while reading the config falls back to this value unscaled.
			return data.getMobBaseDamage();
		}
	}

	private static Elements elementByGuidName(String guidName) {
		if (guidName == null || guidName.isEmpty()) return null;
		// Only elements from getAllSingle can match.
		for (Elements element : Elements.getAllSingle()) {
			if (element.guidName.equals(guidName)) return element;
		}
		return null;
	}
}
