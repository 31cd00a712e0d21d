// Stand-in for Minecraft's SynchedEntityData: an entity's synced values, with dirty marks for the client twin.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;

    private static final class Item<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty;

        Item(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }
    }

    private final Entity entity;
    private final Map<Integer, Item<?>> items = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: a new accessor; ids are unique across all entity classes here. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    /** define: the starting value, the same on server and client. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id());
        items.put(key.id(), new Item<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> Item<T> item(EntityDataAccessor<T> key) {
        Item<T> item = (Item<T>) items.get(key.id());
        if (item == null) throw new IllegalArgumentException("Undefined data id " + key.id() + " on " + entity);
        return item;
    }

    /** get */
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return item(key).value;
    }

    /** set: a changed value is marked dirty and the entity told. */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        Item<T> item = item(key);
        if (Objects.equals(item.value, value)) return;
        item.value = value;
        entity.m_7350_(key);
        item.dirty = true;
    }

    /** Stand-in: sends every dirty value (or all of them, for a new twin) copied to the twin's data, and tells the twin. */
    public void sendChanges(SynchedEntityData target, boolean all) {
        for (Item<?> item : items.values()) {
            if (item.dirty || all) {
                item.dirty = false;
                receive(target, item);
                target.entity.m_7350_(item.accessor);
            }
        }
    }

    private static <T> void receive(SynchedEntityData target, Item<T> item) {
        target.item(item.accessor).value = item.accessor.serializer().copy(item.value);
    }
}
