package beltezo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;
import com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/** A strip of ground along x with a player at (0.5, 1, 0.5) facing +x, a grappling hook in hand. */
class Scene {

    final class_1937 world;
    final class_1657 player;
    GrapplingHookItem item = new GrapplingHookItem(new class_1792.class_1793());

    Scene(boolean client) {
        world = new class_1937(client);
        for (int x = -50; x <= 50; x++) {
            world.setSolid(x, 0, 0);
        }
        player = world.spawn(new class_1657(world));
        player.method_5814(0.5, 1, 0.5);
        player.yaw = -90;
        player.hands[class_1268.MAIN_HAND.ordinal()] = new class_1799(item);
    }

    class_1309 mob(double x) {
        class_1309 mob = world.spawn(new class_1309(world));
        mob.method_5814(x, 1, 0.5);
        return mob;
    }

    /** Uses the item in the main hand, and returns the hook the player has out then. */
    GrapplingHookEntity use() {
        item.method_7836(world, player, class_1268.MAIN_HAND);
        return player.getHook();
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            world.tick();
        }
    }

    static void assertVec(double x, double y, double z, class_243 actual) {
        assertEquals(x, actual.field_1352, 1e-9);
        assertEquals(y, actual.field_1351, 1e-9);
        assertEquals(z, actual.field_1350, 1e-9);
    }
}
