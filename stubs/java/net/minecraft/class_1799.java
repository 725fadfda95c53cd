// Stand-in for Minecraft's item stack (class_1799): an item, a count and the damage it has taken.
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {

    public final class_1792 item;
    public int count = 1;
    public int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Wears the stack on the server when its item has durability; when the damage reaches the max the
     * stack breaks: one item is used up and onBreak is told.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBreak) {
        if (entity.method_37908().method_8608() || item.maxDamage <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            count--;
            damage = 0;
            onBreak.accept(entity);
        }
    }
}
