/*
 * Builds a server-side snapshot of a training dummy's combat data, sends it to the client and
 * applies it there. `of` turns up to three CombatSession objects into immutable records: the main
 * session, a short burst window and incoming damage. `encode` writes each of the three optional
 * sections behind a presence boolean. `decode` must read the same fields in the same order and
 * with the same types; the nested lists use the paired helpers writeReadout/readReadout and
 * writeElements/readElements. `handle` queues DummyStatsClient.apply so that it runs only on the
 * client.
 */
package com.quabelix.net;

import com.quabelix.compat.mns.MnsBridge;
import com.quabelix.entity.CombatSession;
import com.quabelix.entity.HitRecord;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet carrying a training dummy's combat stats for the client display.
 */
public record S2CDummyStats(int entityId, Readout readout, Live live, Incoming incoming, boolean autoAttack) {

    /** One element's share of the damage. */
    public record ElementLine(int element, float amount) {
        /**
         * Both name and colour go through MnsBridge using the stored element index, which is the
         * form sent over the wire instead of the Elements enum.
         */
        public Component name() {
            return MnsBridge.elementName(element);
        }

        public int colour() {
            return MnsBridge.elementColour(element);
        }
    }

    /** One damage source's row of the breakdown: attribution plus the fields it aggregates over. */
    public record SourceLine(Component name, float amount, int hits, int crits, int avoided, int ticks, float biggest,
                             float windowSeconds, List<ElementLine> elements) {

        /** A source that only dealt ailment ticks and no direct hits. */
        public boolean isAilment() {
            // A row with zero hits and zero ticks, such as one that only records avoided attacks,
            // does not count as ailment.
            return hits == 0 && ticks > 0;
        }

        /**
         * Direct hits and ailment ticks are counted together, so average gives damage per instance
         * of either kind.
         */
        public int instances() {
            return hits + ticks;
        }

        public float average() {
            final int instances = instances();
            // With zero instances this returns 0 instead of dividing by zero. For example, amount
            // 300 over 2 hits plus 4 ticks gives 50.
            return instances == 0 ? 0 : amount / instances;
        }

        /** Crit rate as a percentage of direct hits. */
        public float critRate() {
            // Ailment-only rows with no hits report 0. For example, 3 crits out of 12 hits gives
            // 25.
            return hits == 0 ? 0 : (crits * 100f) / hits;
        }

        public float dps(float sessionSeconds) {
            // The duration is floored at one second, so short sessions do not inflate the rate: 50
            // damage over 0.2 s reports 50, not 250.
            return amount / Math.max(1f, sessionSeconds);
        }

        public float share(float sessionTotal) {
            // This returns a fraction, not a percentage as critRate does. For example, 200 of 800
            // gives 0.25. A session total of zero or less gives 0.
            return sessionTotal <= 0 ? 0 : amount / sessionTotal;
        }
    }

    /** One output-layer step of the last hit. */
    public record LayerLine(Component label, float multiplier) {
    }

    /** Short-window burst stats. */
    public record Live(int hits, int crits, float total, float durationSeconds) {
        public float dps() {
            // The same one-second floor as SourceLine.dps applies here.
            return total / Math.max(1f, durationSeconds);
        }

        public float critRate() {
            return hits == 0 ? 0 : (crits * 100f) / hits;
        }
    }

    /** The defense side of the session ledger. */
    public record Incoming(Readout readout, int dodged, int blocked, int lethal,
                           boolean lastHitLethal, float lastHitEhp) {
        public float taken() {
            // This is the incoming readout's per-second rate, that is, damage received per second.
            return readout.dps();
        }

        /** Percentage of the last hit's base damage that got through. */
        public float throughput() {
            final float base = readout.lastHitBase();
            // When there is no last hit, readoutOf stores a base of 0, which yields 0 here. For
            // example, base 200 with 50 getting through gives 25.
            return base <= 0 ? 0 : (readout.lastHitTotal() * 100f) / base;
        }
    }

    /** Aggregated damage stats of one session. */
    public record Readout(int hits, int crits, int avoided, int ailmentTicks, float ailmentTotal,
                          float total, float biggestHit, float durationSeconds,
                          List<ElementLine> elements, List<SourceLine> sources,
                          List<LayerLine> lastHitLines, float lastHitTotal, float lastHitBase,
                          boolean lastHitCrit, Component lastHitSource) {

        public float dps() {
            return total / Math.max(1f, durationSeconds);
        }

        public float critRate() {
            return hits == 0 ? 0 : (crits * 100f) / hits;
        }

        public float ailmentShare() {
            // This is a percentage, unlike SourceLine.share. For example, 40 ailment damage out of
            // 160 total gives 25.
            return total <= 0 ? 0 : (ailmentTotal * 100f) / total;
        }

        public boolean isEmpty() {
            // Total damage is not checked, and a session with only avoided attacks is not empty.
            // Note that `of` tests CombatSession.isEmpty, not this method.
            return hits == 0 && avoided == 0 && ailmentTicks == 0;
        }
    }

    /** A packet without stats, telling the client to clear its display. */
    public static S2CDummyStats cleared(int entityId, boolean autoAttack) {
        // All three sections are null, so encode writes three false presence flags and decode
        // rebuilds the same null fields.
        return new S2CDummyStats(entityId, null, null, null, autoAttack);
    }

    public static S2CDummyStats of(int entityId, CombatSession session, CombatSession burst,
                                   CombatSession incoming, boolean autoAttack) {
        // A null or empty burst session is sent as no Live section at all, not as a row of zeros.
        final Live live = burst == null || burst.isEmpty() ? null
                : new Live(burst.hits, burst.crits, burst.total, burst.durationSeconds());
        // When no last hit is recorded, lastHitLethal is false and lastHitEhp is 0.
        final Incoming defense = incoming == null || incoming.isEmpty() ? null
                : new Incoming(readoutOf(incoming), incoming.dodged, incoming.blocked,
                incoming.lethal, incoming.lastHit != null && incoming.lastHit.wouldBeLethal,
                incoming.lastHit == null ? 0 : incoming.lastHit.ehpAtHit);
        // readoutOf returns null for a null session, so even the main readout can be absent.
        return new S2CDummyStats(entityId, readoutOf(session), live, defense, autoAttack);
    }

    private static Readout readoutOf(CombatSession session) {
        if (session == null) return null;

        // Session-wide element lines come back sorted from largest to smallest.
        final List<ElementLine> elements = elementLines(session.byElement);

        final List<SourceLine> sources = new ArrayList<>();
        // Source rows keep the order that sourcesByDamage returns.
        for (CombatSession.SourceStats stats : session.sourcesByDamage()) {
            sources.add(new SourceLine(stats.name, stats.total, stats.hits, stats.crits, stats.avoided,
                    stats.ticks, stats.biggest, stats.windowSeconds(), elementLines(stats.byElement)));
        }

        final List<LayerLine> layers = new ArrayList<>();
        // Without a last hit, layers stays empty and the last-hit fields fall back to 0, 0, false
        // and the component from Component.m_237119_().
        final HitRecord last = session.lastHit;
        if (last != null) {
            for (HitRecord.Line line : last.lines) {
                layers.add(new LayerLine(line.label(), line.multiplier()));
            }
        }

        // These arguments must follow Readout's component order: counts, then totals, then lists,
        // then the last-hit fields.
        return new Readout(session.hits, session.crits, session.avoided, session.ailmentTicks,
                session.ailmentTotal, session.total, session.biggestHit, session.durationSeconds(),
                elements, sources, layers,
                last == null ? 0 : last.total, last == null ? 0 : last.baseDamage,
                last != null && last.crit, last == null ? Component.m_237119_() : last.sourceLabel);
    }

    private static List<ElementLine> elementLines(Map<Elements, Float> byElement) {
        final List<ElementLine> lines = new ArrayList<>();
        for (Map.Entry<Elements, Float> entry : byElement.entrySet()) {
            // Null and non-positive amounts are dropped, so zero entries never reach the client.
            if (entry.getValue() != null && entry.getValue() > 0) {
                lines.add(new ElementLine(MnsBridge.elementIndex(entry.getKey()), entry.getValue()));
            }
        }
        // The sort is descending by amount: amounts of 30 and 120 are listed as 120 first.
        lines.sort(Comparator.comparingDouble(ElementLine::amount).reversed());
        return lines;
    }

    public static void encode(S2CDummyStats packet, FriendlyByteBuf buf) {
        // The order of these writes defines the wire format, and decode consumes the fields in
        // exactly this order.
        buf.m_130130_(packet.entityId);
        buf.writeBoolean(packet.autoAttack);

        // Each optional section is preceded by a boolean, so the reader knows whether to parse it
        // or leave the field null.
        buf.writeBoolean(packet.readout != null);
        if (packet.readout != null) writeReadout(buf, packet.readout);

        buf.writeBoolean(packet.live != null);
        if (packet.live != null) {
            buf.m_130130_(packet.live.hits);
            buf.m_130130_(packet.live.crits);
            buf.writeFloat(packet.live.total);
            buf.writeFloat(packet.live.durationSeconds);
        }

        buf.writeBoolean(packet.incoming != null);
        if (packet.incoming != null) {
            // The incoming section nests a full readout before its own counters and last-hit
            // fields.
            writeReadout(buf, packet.incoming.readout);
            buf.m_130130_(packet.incoming.dodged);
            buf.m_130130_(packet.incoming.blocked);
            buf.m_130130_(packet.incoming.lethal);
            buf.writeBoolean(packet.incoming.lastHitLethal);
            buf.writeFloat(packet.incoming.lastHitEhp);
        }
    }

    public static S2CDummyStats decode(FriendlyByteBuf buf) {
        // Each read must mirror encode, because swapping two reads of the same type would silently
        // misassign values rather than fail.
        final int entityId = buf.m_130242_();
        final boolean autoAttack = buf.readBoolean();

        final Readout readout = buf.readBoolean() ? readReadout(buf) : null;

        // Java evaluates constructor arguments left to right, so the reads consume hits, crits,
        // total and duration in the order they were written.
        final Live live = !buf.readBoolean() ? null : new Live(buf.m_130242_(), buf.m_130242_(),
                buf.readFloat(), buf.readFloat());

        // The same left-to-right rule puts the nested readout first, then dodged, blocked, lethal,
        // the lethal flag and the EHP value.
        final Incoming incoming = !buf.readBoolean() ? null : new Incoming(readReadout(buf),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readBoolean(), buf.readFloat());

        return new S2CDummyStats(entityId, readout, live, incoming, autoAttack);
    }

    private static void writeReadout(FriendlyByteBuf buf, Readout r) {
        buf.m_130130_(r.hits);
        buf.m_130130_(r.crits);
        buf.m_130130_(r.avoided);
        buf.m_130130_(r.ailmentTicks);
        buf.writeFloat(r.ailmentTotal);
        buf.writeFloat(r.total);
        buf.writeFloat(r.biggestHit);
        buf.writeFloat(r.durationSeconds);

        writeElements(buf, r.elements);

        // The row count is written before the rows so the reader knows how many to parse.
        buf.m_130130_(r.sources.size());
        for (SourceLine line : r.sources) {
            buf.m_130083_(line.name);
            buf.writeFloat(line.amount);
            buf.m_130130_(line.hits);
            buf.m_130130_(line.crits);
            buf.m_130130_(line.avoided);
            buf.m_130130_(line.ticks);
            buf.writeFloat(line.biggest);
            buf.writeFloat(line.windowSeconds);
            writeElements(buf, line.elements);
        }

        // The layer rows come first, followed by the four last-hit fields that readReadout reads
        // at the end.
        buf.m_130130_(r.lastHitLines.size());
        for (LayerLine line : r.lastHitLines) {
            buf.m_130083_(line.label);
            buf.writeFloat(line.multiplier);
        }
        buf.writeFloat(r.lastHitTotal);
        buf.writeFloat(r.lastHitBase);
        buf.writeBoolean(r.lastHitCrit);
        buf.m_130083_(r.lastHitSource);
    }

    private static Readout readReadout(FriendlyByteBuf buf) {
        final int hits = buf.m_130242_();
        final int crits = buf.m_130242_();
        final int avoided = buf.m_130242_();
        final int ailmentTicks = buf.m_130242_();
        final float ailmentTotal = buf.readFloat();
        final float total = buf.readFloat();
        final float biggest = buf.readFloat();
        final float duration = buf.readFloat();

        final List<ElementLine> elements = readElements(buf);

        final List<SourceLine> sources = new ArrayList<>();
        final int sourceCount = buf.m_130242_();
        for (int i = 0; i < sourceCount; i++) {
            // The arguments map in order to name, amount, hits, crits, avoided, ticks, biggest,
            // window and element list.
            sources.add(new SourceLine(buf.m_130238_(), buf.readFloat(), buf.m_130242_(), buf.m_130242_(),
                    buf.m_130242_(), buf.m_130242_(), buf.readFloat(), buf.readFloat(), readElements(buf)));
        }

        final List<LayerLine> layers = new ArrayList<>();
        final int layerCount = buf.m_130242_();
        for (int i = 0; i < layerCount; i++) {
            layers.add(new LayerLine(buf.m_130238_(), buf.readFloat()));
        }

        return new Readout(hits, crits, avoided, ailmentTicks, ailmentTotal, total, biggest, duration,
                elements, sources, layers, buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.m_130238_());
    }

    private static void writeElements(FriendlyByteBuf buf, List<ElementLine> lines) {
        // An empty list writes only a count of zero.
        buf.m_130130_(lines.size());
        for (ElementLine line : lines) {
            buf.m_130130_(line.element);
            buf.writeFloat(line.amount);
        }
    }

    private static List<ElementLine> readElements(FriendlyByteBuf buf) {
        final int count = buf.m_130242_();
        // The list is presized to the received count.
        final List<ElementLine> lines = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            lines.add(new ElementLine(buf.m_130242_(), buf.readFloat()));
        }
        return lines;
    }

    public static void handle(S2CDummyStats packet, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the apply off the network handler. The nested supplier means
        // DummyStatsClient is only touched on the client distribution.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> DummyStatsClient.apply(packet)));
        // The packet is marked handled right away, even though the client work runs later from the
        // queue.
        ctx.get().setPacketHandled(true);
    }
}
