package beltezo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_1309;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see the pom): the feature it turns off stays off. */
class FailureIsolationTest {

    @Test
    void anErrorTurnsMobGrappleOffAndLeavesTheHookWorking() {
        Scene scene = new Scene(false);
        class_1309 faulty = scene.world.spawn(new class_1309(scene.world) {
            @Override
            public boolean method_5805() {
                throw new IllegalStateException("faulty mob");
            }
        });
        faulty.method_5814(3.5, 1, 0.5);
        class_1309 mob = scene.mob(5.5);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            scene.use();
            scene.tick(4);
            scene.use();
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("[cnc_grappling_durability] Mob grapple disabled after error"));
        assertFalse(mob.field_6037);
        assertNull(scene.player.getHook());
    }
}
