package beltezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.eterdelta.crittersandcompanions.ModItems;
import com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DurabilityTest {

    @BeforeAll
    static void registerHostItems() {
        ModItems.register();
    }

    @Test
    void registeredHookGetsDurabilityAndOtherItemsStay() {
        assertEquals(150, ModItems.GRAPPLING_HOOK.maxDamage);
        assertSame(ModItems.GRAPPLING_HOOK, class_2378.ITEMS.entries.get("crittersandcompanions:grappling_hook"));
        class_1792 other = new class_1792(new class_1792.class_1793());
        assertSame(other, class_2378.method_10230(class_2378.ITEMS, "test:other", other));
    }

    @Test
    void eachThrowWearsTheHandUsed() {
        Scene scene = new Scene(false);
        scene.player.hands[class_1268.MAIN_HAND.ordinal()] = null;
        class_1799 stack = new class_1799(ModItems.GRAPPLING_HOOK);
        scene.player.hands[class_1268.OFF_HAND.ordinal()] = stack;
        for (int i = 0; i < 3; i++) {
            ModItems.GRAPPLING_HOOK.method_7836(scene.world, scene.player, class_1268.OFF_HAND);
            ModItems.GRAPPLING_HOOK.method_7836(scene.world, scene.player, class_1268.OFF_HAND);
        }
        assertEquals(3, stack.damage);
    }

    @Test
    void wearOnlyOnServerThrowsOfTheDurableHookAndTheLastPointBreaksIt() {
        assertEquals(0, thrown(true, ModItems.GRAPPLING_HOOK, 0).damage);
        assertEquals(0, thrown(false, new GrapplingHookItem(new class_1792.class_1793()), 0).damage);
        assertEquals(0, thrown(false, ModItems.GRAPPLING_HOOK, 149).count);
    }

    /** A stack that had taken some damage, after one throw with it. */
    private static class_1799 thrown(boolean client, GrapplingHookItem item, int damage) {
        Scene scene = new Scene(client);
        scene.item = item;
        class_1799 stack = scene.player.hands[0] = new class_1799(item);
        stack.damage = damage;
        scene.use();
        return stack;
    }
}
