// Stand-in for Mine and Slash's registry containers: entries by id, in registration order.
package com.robertx22.mine_and_slash.database.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExileRegistry<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    void register(String id, T entry) {
        entries.put(id, entry);
    }

    public List<T> getList() {
        return new ArrayList<>(entries.values());
    }

    public boolean isRegistered(String id) {
        return id != null && entries.containsKey(id);
    }

    public T get(String id) {
        return entries.get(id);
    }
}
