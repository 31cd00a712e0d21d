// Stand-in for Mine and Slash's EventBuilder: sets up a DamageEvent step by step.
package com.robertx22.mine_and_slash.uncommon.effectdatas;

import com.robertx22.mine_and_slash.database.data.spells.components.Spell;
import com.robertx22.mine_and_slash.uncommon.effectdatas.rework.EventData;
import com.robertx22.mine_and_slash.uncommon.enumclasses.AttackType;
import com.robertx22.mine_and_slash.uncommon.enumclasses.PlayStyle;
import com.robertx22.mine_and_slash.uncommon.enumclasses.WeaponTypes;
import net.minecraft.world.entity.LivingEntity;

public class EventBuilder {
    private final DamageEvent event;

    private EventBuilder(DamageEvent event) {
        this.event = event;
    }

    public static EventBuilder ofDamage(LivingEntity source, LivingEntity target, float damage) {
        return new EventBuilder(new DamageEvent(source, target, damage));
    }

    public EventBuilder setupDamage(AttackType type, WeaponTypes weapon, PlayStyle style) {
        // This stub keeps only the attack type and ignores the weapon and play style; Mine and
        // Slash records both in the event's data.
        event.attackType = type;
        return this;
    }

    public EventBuilder setIsBasicAttack() {
        return flag(EventData.IS_BASIC_ATTACK);
    }

    public EventBuilder setCrit() {
        return flag(EventData.CRIT);
    }

    public EventBuilder setDodged() {
        return flag(EventData.IS_DODGED);
    }

    public EventBuilder setBlocked() {
        return flag(EventData.IS_BLOCKED);
    }

    public EventBuilder setSpell(String id) {
        event.spell = new Spell(id);
        return this;
    }

    // An ailment makes the event damage over time.
    public EventBuilder setAilment(String id) {
        event.ailment = id;
        return this;
    }

    private EventBuilder flag(String key) {
        event.data.setBoolean(key, true);
        return this;
    }

    // An ailment tick is damage over time, which never crits.
    public DamageEvent build() {
        if (event.ailment != null) {
            event.attackType = AttackType.dot;
            event.data.setBoolean(EventData.CRIT, false);
        }
        return event;
    }
}
