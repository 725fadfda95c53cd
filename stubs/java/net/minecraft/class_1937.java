// Stand-in for Minecraft's world (class_1937): its entities, a few solid block cells and a tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class class_1937 {

    public final List<class_1297> entities = new ArrayList<>();
    private final Set<List<Integer>> solid = new HashSet<>();
    private final boolean client;

    public class_1937(boolean client) {
        this.client = client;
    }

    /** Whether this is the client's world. */
    public boolean method_8608() {
        return client;
    }

    public void setSolid(int x, int y, int z) {
        solid.add(List.of(x, y, z));
    }

    public boolean isSolid(class_243 p) {
        return solid.contains(List.of((int) Math.floor(p.field_1352), (int) Math.floor(p.field_1351),
                (int) Math.floor(p.field_1350)));
    }

    public <T extends class_1297> T spawn(T entity) {
        entities.add(entity);
        return entity;
    }

    /** The entities of a class whose position lies in the box and that pass the filter. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && box.contains(e.method_19538()) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Ticks every entity once, then drops the removed ones. */
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.removed) {
                e.method_5773();
            }
        }
        entities.removeIf(e -> e.removed);
    }
}
