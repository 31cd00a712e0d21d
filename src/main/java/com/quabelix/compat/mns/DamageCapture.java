package com.quabelix.compat.mns;

import com.quabelix.entity.HitRecord;
import com.quabelix.entity.TrainingDummyEntity;
import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.database.data.spells.components.Spell;
import com.robertx22.mine_and_slash.database.data.stats.layers.StatLayerData;
import com.robertx22.mine_and_slash.uncommon.datasaving.Load;
import com.robertx22.mine_and_slash.uncommon.effectdatas.DamageEvent;
import com.robertx22.mine_and_slash.uncommon.effectdatas.EffectEvent;
import com.robertx22.mine_and_slash.uncommon.effectdatas.rework.EventData;
import com.robertx22.mine_and_slash.uncommon.enumclasses.AttackType;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import com.robertx22.mine_and_slash.uncommon.utilityclasses.HealthUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Turns Mine and Slash damage events into hit records for the training dummy. */
public final class DamageCapture {

	private DamageCapture() {}

	/** Records the dummy's last damage event if it was an avoided hit not yet recorded. */
	public static void pollAvoidedHits(TrainingDummyEntity dummy) {
		try {
			EntityData data = Load.Unit(dummy);
			if (data == null) return;
			DamageEvent event = data.lastDamageTaken;
			// Identity comparison with the last recorded event keeps one event from being recorded
			// on every poll.
			if (event == null || event == dummy.getLastRecordedEvent()) return;
			if (event.data.isHitAvoided()) onAvoidedHit(dummy, event);
		} catch (Throwable t) {
			TrainingDummyEntity.LOG.debug("QuabeLix could not inspect a damage event", t);
		}
	}

	/** Records the dummy's return hit when no damage callback captured it. */
	static void onUncapturedStrike(TrainingDummyEntity dummy, ServerPlayer player, DamageEvent event) {
		try {
			HitRecord sample = describeIncoming(event);
			// An avoided return hit is recorded without damage or element entries.
			if (!sample.avoided) {
				sample.total = event.getActualDamage();
				Elements element = event.getElement();
				// A null element is counted as Physical.
				sample.addElement(element == null ? Elements.Physical : element, sample.total);
			}
			finishIncoming(dummy, sample);
			dummy.onIncomingHit(player, sample);
		} catch (Throwable t) {
			TrainingDummyEntity.LOG.warn("QuabeLix failed to read the dummy's return hit", t);
		}
	}

	private static HitRecord describeIncoming(DamageEvent event) {
		HitRecord sample = new HitRecord();
		describe(sample, event);
		sample.avoided = event.data.isHitAvoided();
		sample.dodged = flag(event, EventData.IS_DODGED);
		sample.blocked = flag(event, EventData.IS_BLOCKED);
		collectLines(event, sample);
		return sample;
	}

	private static void finishIncoming(TrainingDummyEntity dummy, HitRecord sample) {
		// The value comes from DummyAttack.strike. Resetting it to 0 stops a later hit without a
		// fresh reading from being judged lethal.
		sample.ehpAtHit = dummy.pendingIncomingEhp;
		dummy.pendingIncomingEhp = 0f;
		// Requires a known EHP. Total 100 against EHP 100 counts as lethal because the test is >=.
		sample.wouldBeLethal = !sample.avoided && sample.ehpAtHit > 0f && sample.total >= sample.ehpAtHit;
	}

	private static boolean flag(DamageEvent event, String key) {
		try {
			return event.data.getBoolean(key);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Records damage between a player and a dummy, in either direction. Ailment
	 * accumulation is skipped.
	 */
	public static void onDamage(DamageEvent event, DamageEvent.DmgByElement dmg) {
		try {
			// Accumulation is filtered before the direction is checked, so it is skipped both
			// ways.
			if (isAccumulation(event)) return;

			if (event.target instanceof TrainingDummyEntity dummy) {
				if (event.source instanceof ServerPlayer player) {
					onOutgoing(dummy, player, event, dmg);
				}
				// A hit on the dummy from a non-player is dropped here and never falls through to
				// the return-hit check.
				return;
			}

			// The dummy's return hit on a player.
			if (event.source instanceof TrainingDummyEntity dummy
					&& event.target instanceof ServerPlayer player) {
				onIncoming(dummy, player, event, dmg);
			}
		} catch (Throwable t) {
			// A mis-reading costs a number, never the damage event.
			TrainingDummyEntity.LOG.warn("QuabeLix failed to read a damage event", t);
		}
	}

	/** A hit the player landed on the dummy. */
	private static void onOutgoing(TrainingDummyEntity dummy, ServerPlayer player,
								   DamageEvent event, DamageEvent.DmgByElement dmg) {
		HitRecord sample = new HitRecord();
		describe(sample, event);
		sample.total = dmg.totalDmg;
		sample.avoided = false;
		addElements(sample, dmg);
		collectLines(event, sample);
		stamp(dummy);
		dummy.onCapturedHit(player, sample);
	}

	/** The dummy's swing at the player. */
	private static void onIncoming(TrainingDummyEntity dummy, ServerPlayer player,
								   DamageEvent event, DamageEvent.DmgByElement dmg) {
		HitRecord sample = describeIncoming(event);
		sample.total = dmg.totalDmg;
		addElements(sample, dmg);

		finishIncoming(dummy, sample);
		// Marked before recording, so strike sees this event as captured and does not record it a
		// second time through onUncapturedStrike.
		DummyAttack.markCaptured(event);
		dummy.onIncomingHit(player, sample);
	}

	private static void addElements(HitRecord sample, DamageEvent.DmgByElement dmg) {
		dmg.getDmgmap().forEach((element, amount) -> {
			// Null and zero amounts are skipped, so only elements that dealt damage are listed.
			if (amount != null && amount > 0) sample.addElement(element, amount);
		});
	}

	/**
	 * Records a player's hit from the vanilla damage dealt, using the dummy's last
	 * Mine and Slash damage event for its description.
	 */
	public static void onFallbackDamage(TrainingDummyEntity dummy, float vanillaDamage) {
		try {
			EntityData data = Load.Unit(dummy);
			DamageEvent event = data == null ? null : data.lastDamageTaken;
			if (event == null || !(event.source instanceof ServerPlayer player)) return;
			// This event was already recorded by the damage callback.
			if (event == dummy.getLastRecordedEvent()) return;

			HitRecord sample = new HitRecord();
			describe(sample, event);

			// Scale the vanilla damage from vanilla max health to Mine and Slash max health.
			float vanillaMax = dummy.m_21233_();
			float mnsMax = HealthUtils.getMaxHealth(dummy);
			// Example: 5 vanilla damage with vanilla max 20 and Mine and Slash max 400 gives 100.
			// A non-positive vanilla max leaves the value unscaled instead of dividing by zero.
			sample.total = vanillaMax <= 0f ? vanillaDamage : vanillaDamage * mnsMax / vanillaMax;

			Elements element = event.getElement();
			sample.addElement(element == null ? Elements.Physical : element, sample.total);
			collectLines(event, sample);

			stamp(dummy);
			dummy.onCapturedHit(player, sample);
		} catch (Throwable t) {
			TrainingDummyEntity.LOG.warn("QuabeLix failed to read a damage event", t);
		}
	}

	/** A player's hit on the dummy that was avoided. */
	public static void onAvoidedHit(TrainingDummyEntity dummy, DamageEvent event) {
		try {
			if (!(event.source instanceof ServerPlayer player)) return;
			HitRecord sample = new HitRecord();
			describe(sample, event);
			sample.avoided = true;
			stamp(dummy);
			dummy.onCapturedHit(player, sample);
		} catch (Throwable t) {
			TrainingDummyEntity.LOG.warn("QuabeLix failed to read an avoided hit", t);
		}
	}

	/** Marks the dummy's current Mine and Slash damage event as recorded. */
	private static void stamp(TrainingDummyEntity dummy) {
		EntityData data = Load.Unit(dummy);
		if (data != null) dummy.setLastRecordedEvent(data.lastDamageTaken);
	}

	/** Collects the stat layers and more-multipliers that apply to the main damage number. */
	private static void collectLines(DamageEvent event, HitRecord sample) {
		for (StatLayerData layer : event.getSortedLayers()) {
			// Only entries for EventData.NUMBER are kept. Layers come in sorted order, then the
			// more-multipliers.
			if (!EventData.NUMBER.equals(layer.numberID)) continue;
			sample.lines.add(new HitRecord.Line(layer.getLayer().getTooltip(event, layer), layer.getMultiplier()));
		}
		for (EffectEvent.MoreMultiData more : event.getMoreMultis()) {
			if (!EventData.NUMBER.equals(more.numberid)) continue;
			sample.lines.add(new HitRecord.Line(more.getText(), more.multi));
		}
	}

	/** The original damage number of the event, or 0 if it cannot be read. */
	private static float originalNumber(DamageEvent event) {
		try {
			return event.data.getOriginalNumber(EventData.NUMBER).number;
		} catch (Exception e) {
			return 0f;
		}
	}

	private static void describe(HitRecord sample, DamageEvent event) {
		sample.kind = kindOf(event);

		// Only hits can crit.
		sample.crit = sample.isHit() && event.data.isCrit();

		sample.sourceLabel = label(event);
		sample.baseDamage = originalNumber(event);
	}

	private static HitRecord.Kind kindOf(DamageEvent event) {
		try {
			// A dot attack type or any ailment makes the event an ailment.
			if (event.getAttackType() == AttackType.dot || event.getAilment().isPresent()) {
				return HitRecord.Kind.AILMENT;
			}
		} catch (Exception ignored) {
			// Treated as a hit when it cannot be read.
		}
		return HitRecord.Kind.HIT;
	}

	/** An ailment event with activation disabled, which is not recorded. */
	private static boolean isAccumulation(DamageEvent event) {
		try {
			// If this cannot be read, the event is treated as ordinary and recorded.
			return event.disableActivation && event.getAilment().isPresent();
		} catch (Throwable t) {
			return false;
		}
	}

	/** The name of what dealt the damage: the ailment, the spell, or the attack type. */
	private static Component label(DamageEvent event) {
		try {
			// Label order: ailment name, spell name, basic attack, attack type, unknown.
			if (event.getAilment().isPresent()) {
				return event.getDamageName();
			}
		} catch (Exception ignored) {
		}
		try {
			Spell spell = event.getSpellOrNull();
			if (spell != null) return spell.locName();
		} catch (Exception ignored) {
		}
		try {
			if (event.data.isBasicAttack()) return Component.m_237115_("quabelix.source.basic_attack");
			// locname is shown as literal text, not as a translation key.
			return Component.m_237113_(event.getAttackType().locname);
		} catch (Exception e) {
			return Component.m_237115_("quabelix.source.unknown");
		}
	}
}
