package beltezo;

import static beltezo.Scene.assertVec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class MobGrappleTest {

    @Test
    void hookHoldsTheMobItCatchesAndReelingInLaunchesIt() {
        Scene scene = new Scene(false);
        class_1309 mob = scene.mob(5.5);
        GrapplingHookEntity hook = scene.use();
        scene.tick(4);
        assertVec(5.5, 1.5, 0.5, hook.method_19538());
        assertVec(0, 0, 0, hook.method_18798());
        mob.method_5814(6.5, 1, 0.5);
        scene.tick(1);
        assertVec(6.5, 1.5, 0.5, hook.method_19538());

        mob.method_5814(5.5, 1, 0.5);
        scene.use();
        assertVec(-1.0, 0.35, 0, mob.method_18798());
        assertTrue(mob.field_6037);
    }

    @Test
    void mobDyingOrBlockingReleasesTheHook() {
        for (boolean dies : new boolean[] {true, false}) {
            Scene scene = new Scene(false);
            class_1309 mob = scene.mob(5.5);
            GrapplingHookEntity hook = scene.use();
            scene.tick(4);
            mob.health = dies ? 0 : 20;
            mob.blocking = !dies;
            scene.tick(1);
            mob.method_5814(8.5, 1, 0.5);
            scene.tick(1);
            assertVec(5.5, 1.5, 0.5, hook.method_19538());
        }
    }

    @Test
    void noLaunchFromAStuckHookNorOnTheClient() {
        Scene stuck = new Scene(false);
        stuck.world.setSolid(5, 1, 0);
        assertFalse(reeledIn(stuck, stuck.mob(4.6)));
        Scene client = new Scene(true);
        assertFalse(reeledIn(client, client.mob(5.5)));
    }

    /** Throws the hook along the ground, ticks until it reaches x = 5, reels in; whether the mob was launched. */
    private static boolean reeledIn(Scene scene, class_1309 mob) {
        scene.use();
        scene.tick(4);
        scene.use();
        return mob.field_6037;
    }

    @Test
    void ownerIsNeverCaught() {
        Scene scene = new Scene(false);
        GrapplingHookEntity hook = scene.use();
        scene.tick(1);
        scene.player.method_5814(3.5, 1, 0.5);
        scene.tick(2);
        assertVec(5.0, 1, 0.5, hook.method_19538());
    }

    @Test
    void flyingOwnerLendsTheHookItsVelocity() {
        Scene scene = new Scene(false);
        scene.player.fallFlying = true;
        GrapplingHookEntity hook = scene.use();
        scene.player.method_18799(new class_243(0, 0, 1));
        hook.method_5773();
        assertVec(1.5, 0, 1, hook.method_18798());
        hook.method_5773();
        assertVec(1.5, 0, 1.02, hook.method_18798());
    }

    @Test
    void pullOnTheClientHalvesAFlyingOwnersVelocity() {
        assertEquals(pulledSpeed(false, true) / 2, pulledSpeed(true, true), 1e-9);
    }

    @Test
    void pullIsNotDampedOnTheServerNorWhenNotFlying() {
        assertEquals(pulledSpeed(false, false), pulledSpeed(false, true), 1e-9);
        assertEquals(pulledSpeed(false, false), pulledSpeed(true, false), 1e-9);
    }

    /** The player's speed toward a wall 4.5 blocks ahead after a pull on the hook stuck in it. */
    private static double pulledSpeed(boolean client, boolean flying) {
        Scene scene = new Scene(client);
        scene.world.setSolid(5, 1, 0);
        scene.use();
        scene.tick(3);
        scene.player.fallFlying = flying;
        scene.use();
        return scene.player.method_18798().field_1352;
    }

    @Test
    void hookFliesOnThirtyFiveBlocksFromItsOwner() {
        Scene scene = new Scene(false);
        GrapplingHookEntity hook = scene.use();
        scene.player.method_5814(-34.5, 1, 0.5);
        scene.tick(1);
        assertTrue(scene.world.entities.contains(hook));
    }
}
