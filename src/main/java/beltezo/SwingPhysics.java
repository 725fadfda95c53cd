package beltezo;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;
import com.github.eterdelta.crittersandcompanions.extension.IGrapplingState;

import java.lang.reflect.Field;

import net.minecraft.class_1657;
import net.minecraft.class_243;

/**
 * Hook-swing physics: while the hook is stuck, tangential momentum is boosted
 * in the air, a taut rope reels the player back in, and they can steer with
 * movement input mid-air. Best-effort and fully isolated: any throwable
 * disables the feature for the session instead of touching the host mod.
 */
public class SwingPhysics {

    private static final double TAUT_TAN_BOOST = 1.065;  // per-tick, while taut and airborne
    private static final double SLACK_TAN_BOOST = 1.06;
    private static final double REEL_GAIN = 0.35;
    private static final double MAX_REEL = 0.35;
    private static final double AIR_STEER = 0.02;

    private static Field isStickField;
    private static Field stickLengthField;
    private static boolean broken = false;

    public static void playerTick(Object p) {
        if (broken) {
            return;
        }
        try {
            class_1657 player = (class_1657) p;
            GrapplingHookEntity hook = ((IGrapplingState) player).getHook();
            if (hook == null || !isStuck(hook)) {
                return;
            }
            // stickLength is stored squared, so its square root is the rope length. For example,
            // 25 gives 5.
            double len = Math.sqrt(stickLength(hook));
            class_243 toHook = hook.method_19538().method_1020(player.method_19538());
            double dist = toHook.method_1033();
            if (dist < 1.0E-4 || len < 1.0E-4) {
                return;
            }
            class_243 radial = toHook.method_1021(1.0 / dist);
            class_243 v = player.method_18798();
            // Positive speed means moving toward the hook, because radial points from the player
            // to the hook.
            double speed = v.method_1026(radial);
            // Split the velocity into its radial speed and tangential part.
            class_243 out = v.method_1020(radial.method_1021(speed));
            if (dist > len) {
                // Taut: drop any outward radial speed and reel the player back
                // toward the rope length, capped per tick.
                speed = speed < 0 ? 0 : speed;
                // The reel adds 35% of the overshoot, capped at 0.35. Being 0.5 past the length
                // adds 0.175, and 1 or more adds 0.35.
                speed += Math.min((dist - len) * REEL_GAIN, MAX_REEL);
                if (!player.method_24828()) {
                    // The boost compounds each tick: ten airborne taut ticks multiply tangential
                    // speed by about 1.88.
                    out = out.method_1021(TAUT_TAN_BOOST);
                }
            } else if (!player.method_24828()) {
                out = out.method_1021(SLACK_TAN_BOOST);
            }
            float sideways = player.field_6212;
            float forward = player.field_6250;
            if (!player.method_24828() && (sideways != 0 || forward != 0)) {
                // Y-rotation-only frame, matching how vanilla travel treats input.
                double rad = Math.toRadians(player.method_36454());
                double sin = Math.sin(rad);
                double cos = Math.cos(rad);
                // Input rotated by yaw and then normalised, so steering always adds exactly 0.02
                // horizontally, whatever the input size.
                double wx = sideways * cos - forward * sin;
                double wz = forward * cos + sideways * sin;
                double wlen = Math.sqrt(wx * wx + wz * wz);
                if (wlen > 1.0E-4) {
                    out = out.method_1019(new class_243(wx / wlen * AIR_STEER, 0, wz / wlen * AIR_STEER));
                }
            }
            // Recombines the tangential part with the radial speed, which may have been replaced
            // above.
            player.method_18799(out.method_1019(radial.method_1021(speed)));
            if (!player.method_37908().method_8608()) {
                // Don't mark the velocity for syncing to the client.
                player.field_6037 = false;
            }
            // The 0.6 margin lets this also fire when the player is up to 0.6 short of the rope
            // length.
            if (!player.method_24828() && dist + 0.6 > len && radial.field_1351 > -0.15) {
                // Airborne near the rope's length and not far above the anchor.
                player.method_38785();
            }
        } catch (Throwable t) {
            // Never reset, so swing physics stays off for the rest of the session after one
            // failure.
            broken = true;
            System.err.println("[cnc_grappling_durability] Swing physics disabled after error: " + t);
            t.printStackTrace();
        }
    }

    private static boolean isStuck(GrapplingHookEntity hook) throws Exception {
        if (isStickField == null) {
            isStickField = GrapplingHookEntity.class.getDeclaredField("isStick");
            isStickField.setAccessible(true);
        }
        return isStickField.getBoolean(hook);
    }

    private static double stickLength(GrapplingHookEntity hook) throws Exception {
        if (stickLengthField == null) {
            stickLengthField = GrapplingHookEntity.class.getDeclaredField("stickLength");
            stickLengthField.setAccessible(true);
        }
        return stickLengthField.getDouble(hook);
    }
}
