package beltezo;

import static beltezo.Scene.assertVec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class SwingPhysicsTest {

    private static final class_243 NO_INPUT = new class_243(0, 0, 0);

    /** A scene whose hook is stuck overhead at (0.5, 8.5, 0.5), on a rope 7.5 long. */
    private static Scene hookOverhead() {
        Scene scene = new Scene(false);
        scene.world.setSolid(0, 8, 0);
        scene.player.pitch = -90;
        scene.use();
        scene.tick(5);
        return scene;
    }

    /** Puts the player in the air level with the hook, moving away from it at 0.2 and sideways at 1. */
    private static void hangLevelWithHook(Scene scene, double x) {
        scene.player.method_5814(x, 8.5, 0.5);
        scene.player.onGround = false;
        scene.player.method_18799(new class_243(0.2, 0, 1));
    }

    @Test
    void tautRopeReelsThePlayerBackAndBoostsTheSwing() {
        Scene scene = hookOverhead();
        hangLevelWithHook(scene, 9.5);
        scene.player.fallDistance = 5;
        scene.player.method_6091(NO_INPUT);
        assertVec(-0.35, -0.08, 1.065, scene.player.method_18798());
        assertEquals(0.08, scene.player.fallDistance, 1e-6);
    }

    @Test
    void slackRopeKeepsOutwardSpeedAndSteeringOnlyWorksInTheAir() {
        Scene slack = hookOverhead();
        hangLevelWithHook(slack, 4.5);
        slack.player.method_6091(NO_INPUT);
        assertVec(0.2, -0.08, 1.06, slack.player.method_18798());

        Scene steer = hookOverhead();
        steer.player.field_6250 = 1;
        steer.player.method_6091(NO_INPUT);
        assertEquals(0, steer.player.method_18798().field_1352, 1e-9);
        steer.player.onGround = false;
        steer.player.method_6091(NO_INPUT);
        assertEquals(0.02, steer.player.method_18798().field_1352, 1e-9);
    }
}
