// Example that does the game's part under the loader stand-in: it registers the host mod's item, throws the
// hook at a mob and reels it in, then swings the player from a stuck hook. The mod's woven code computes
// what it prints.
package example;

import com.github.eterdelta.crittersandcompanions.ModItems;
import com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class GrappleExample {

    public static void main(String[] args) {
        ModItems.register();
        GrapplingHookItem item = ModItems.GRAPPLING_HOOK;
        System.out.println("grappling hook max damage: " + item.maxDamage);

        class_1937 world = new class_1937(false);
        for (int x = -2; x <= 8; x++) {
            world.setSolid(x, 0, 0);
        }
        world.setSolid(0, 8, 0);
        class_1657 player = world.spawn(new class_1657(world));
        player.method_5814(0.5, 1, 0.5);
        player.yaw = -90;
        class_1799 stack = player.hands[0] = new class_1799(item);
        class_1309 mob = world.spawn(new class_1309(world));
        mob.method_5814(5.5, 1, 0.5);

        item.method_7836(world, player, class_1268.MAIN_HAND);
        tick(world, 4);
        System.out.println("hook at " + player.getHook().method_19538() + " holds the mob at " + mob.method_19538());
        item.method_7836(world, player, class_1268.MAIN_HAND);
        System.out.println("reeled in, mob velocity " + mob.method_18798());

        player.pitch = -90;
        item.method_7836(world, player, class_1268.MAIN_HAND);
        tick(world, 5);
        player.method_5814(4.5, 1, 0.5);
        player.onGround = false;
        tick(world, 3);
        System.out.println("swinging from the hook stuck at " + player.getHook().method_19538() + ": player at "
                + player.method_19538() + ", velocity " + player.method_18798());
        System.out.println("hook stack damage after 2 throws: " + stack.damage);
    }

    private static void tick(class_1937 world, int times) {
        for (int i = 0; i < times; i++) {
            world.tick();
        }
    }
}
