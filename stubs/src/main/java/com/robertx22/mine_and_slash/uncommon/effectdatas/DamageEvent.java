// Stand-in for Mine and Slash's DamageEvent: works out a hit's damage per element from the stats, then deals it.
package com.robertx22.mine_and_slash.uncommon.effectdatas;

import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.database.data.spells.components.Spell;
import com.robertx22.mine_and_slash.database.data.stats.layers.StatLayer;
import com.robertx22.mine_and_slash.database.data.stats.layers.StatLayerData;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.Armor;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.ArmorPenetration;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.BlockChance;
import com.robertx22.mine_and_slash.database.data.stats.types.defense.DodgeRating;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalPenetration;
import com.robertx22.mine_and_slash.database.data.stats.types.generated.ElementalResist;
import com.robertx22.mine_and_slash.uncommon.datasaving.Load;
import com.robertx22.mine_and_slash.uncommon.effectdatas.rework.EventData;
import com.robertx22.mine_and_slash.uncommon.enumclasses.AttackType;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import com.robertx22.mine_and_slash.uncommon.utilityclasses.HealthUtils;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.BiConsumer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageEvent extends EffectEvent {
    public static class DmgByElement {
        private final Map<Elements, Float> dmgmap = new EnumMap<>(Elements.class);
        public float totalDmg;

        public Map<Elements, Float> getDmgmap() {
            return dmgmap;
        }

        void add(Elements element, float amount) {
            dmgmap.merge(element, amount, Float::sum);
            totalDmg += amount;
        }
    }

    private static final List<BiConsumer<DamageEvent, DmgByElement>> LISTENERS = new ArrayList<>();
    /**
     * This stub seeds its random with a fixed value, so dodge, block, crit and reduction rolls
     * repeat in the same order on every run; Mine and Slash rolls with an unseeded random.
     */
    private static final Random RANDOM = new Random(20);

    public boolean disableActivation;
    AttackType attackType = AttackType.hit;
    Spell spell;
    String ailment;
    private Elements element = Elements.Physical;
    private final List<StatLayerData> layers = new ArrayList<>();
    private float actualDamage;

    DamageEvent(LivingEntity source, LivingEntity target, float number) {
        super(source, target);
        data.setOriginalNumber(EventData.NUMBER, number);
    }

    public static void addDamageListener(BiConsumer<DamageEvent, DmgByElement> listener) {
        LISTENERS.add(listener);
    }

    @Override
    public void Activate() {
        EntityData targetData = Load.Unit(target);
        targetData.lastDamageTaken = this;
        boolean hit = attackType == AttackType.hit;
        if (hit && !data.isHitAvoided()) {
            if (roll(stat(target, spell != null ? "spell_dodge" : DodgeRating.GUID))) data.setBoolean(EventData.IS_DODGED, true);
            else if (roll(stat(target, BlockChance.GUID))) data.setBoolean(EventData.IS_BLOCKED, true);
        }
        if (data.isHitAvoided()) return;

        if (hit && !data.isCrit() && roll(stat(source, "critical_hit"))) data.setBoolean(EventData.CRIT, true);
        float more = 1;
        if (data.isCrit()) {
            more = 1 + stat(source, "critical_damage") / 100;
            moreMultis.add(new MoreMultiData(EventData.NUMBER, more, "Critical Hit"));
        }
        float lucky = roll(stat(target, "dmg_reduction_chance")) ? stat(target, "dmg_reduction") : 0;
        float received = stat(target, "dmg_received");
        more *= layer(StatLayer.REDUCTION, "Damage Reduction", lucky, 1 - lucky / 100)
            * layer(StatLayer.RECEIVED, "Damage Received", received, 1 + received / 100);

        List<Elements> parts = element.singles();
        float each = data.getOriginalNumber(EventData.NUMBER).number / parts.size();
        DmgByElement dmg = new DmgByElement();
        for (Elements e : parts) dmg.add(e, each * more * multiplierFor(e, targetData.getLevel()));
        layers.sort(Comparator.comparing(StatLayerData::getLayer));
        actualDamage = dmg.totalDmg;

        for (BiConsumer<DamageEvent, DmgByElement> l : LISTENERS) l.accept(this, dmg);
        if (disableActivation || actualDamage <= 0) return;
        float mnsMax = HealthUtils.getMaxHealth(target);
        float vanilla = mnsMax > 0 ? actualDamage * target.m_21233_() / mnsMax : actualDamage;
        target.m_6469_(new DamageSource(source instanceof Player ? DamageTypes.f_268566_ : DamageTypes.f_268464_, source), vanilla);
    }

    // Source's damage bonuses, target's resist (capped, less penetration), armour and reductions.
    private float multiplierFor(Elements e, int targetLevel) {
        float bonus = 0, reduction = 0;
        for (Elements c : Elements.values()) {
            if (!c.covers(e)) continue;
            bonus += stat(source, "all_" + c.guidName + "_damage");
            reduction += stat(target, c.guidName + "_dmg_reduction");
        }
        float m = layer(StatLayer.DAMAGE, e.dmgName + " Damage", bonus, 1 + bonus / 100);
        ElementalResist resist = ElementalResist.MAP.get(e);
        if (resist != null) {
            float r = Math.min(stat(target, resist.GUID()), 75 + stat(target, "max_" + e.guidName + "_resist"))
                - stat(source, ElementalPenetration.MAP.get(e).GUID());
            m *= layer(StatLayer.RESIST, e.dmgName + " Resist", r, 1 - r / 100);
        }
        if (e == Elements.Physical && attackType == AttackType.hit) {
            float armor = stat(target, Armor.GUID) - stat(source, ArmorPenetration.GUID);
            float mitigation = Armor.getInstance().getUsableValue(armor, targetLevel);
            m *= layer(StatLayer.ARMOR, "Armor", mitigation * 100, 1 - mitigation);
        }
        return m * layer(StatLayer.REDUCTION, e.dmgName + " Damage Reduction", reduction, 1 - reduction / 100);
    }

    private float layer(StatLayer layer, String label, float value, float multiplier) {
        if (value == 0) return 1;
        multiplier = Math.max(0, multiplier);
        layers.add(new StatLayerData(layer, EventData.NUMBER, label, value, multiplier));
        return multiplier;
    }

    private static float stat(LivingEntity entity, String guid) {
        EntityData d = Load.Unit(entity);
        return d == null ? 0 : d.getUnit().getCalculatedStat(guid).getValue();
    }

    // A percent chance; 0 never and 100 always, without drawing a number.
    private static boolean roll(float chance) {
        return chance > 0 && (chance >= 100 || RANDOM.nextFloat() * 100 < chance);
    }

    public float getActualDamage() {
        return actualDamage;
    }

    public Elements getElement() {
        return element;
    }

    public void setElement(Elements element) {
        this.element = element;
    }

    public List<StatLayerData> getSortedLayers() {
        return layers;
    }

    public AttackType getAttackType() {
        return attackType;
    }

    public Optional<String> getAilment() {
        return Optional.ofNullable(ailment);
    }

    public Spell getSpellOrNull() {
        return spell;
    }

    // The ailment's, spell's or element's name for this damage.
    public MutableComponent getDamageName() {
        if (ailment != null) return Component.m_237113_(Spell.readable(ailment));
        return spell != null ? spell.locName() : Component.m_237113_(element.dmgName + " Damage");
    }
}
