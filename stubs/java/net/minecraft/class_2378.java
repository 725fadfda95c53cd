// Stand-in for Minecraft's registry (class_2378): entries by id, and the static register call that mods
// make for each of their items.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {

    public static final class_2378<class_1792> ITEMS = new class_2378<>();

    public final Map<String, T> entries = new LinkedHashMap<>();

    /** Registers an entry under an id and hands it back. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, String id, T entry) {
        registry.entries.put(id, entry);
        return entry;
    }
}
