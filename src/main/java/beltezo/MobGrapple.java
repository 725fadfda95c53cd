/*
 * Lets a grappling hook latch onto a living entity and later fling that entity toward the player.
 * tickHook runs per hook tick: a hook already linked is pinned to its target, and a free, unstuck
 * hook first picks up its owner's motion and then links to the first nearby valid entity. onPull,
 * on the server, consumes that link and sets the target's velocity, while afterPull scales a stuck
 * hook owner's velocity on the client. All three share the TARGETS map and the cached reflective
 * fields, and any throwable sets broken, which makes every entry point return at once from then
 * on.
 */
package beltezo;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;
import com.github.eterdelta.crittersandcompanions.extension.IGrapplingState;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Mob grappling: the hook attaches to a living mob it touches, and reeling in
 * launches that mob toward the player. Best-effort and fully isolated:
 * all failures disable the feature instead of affecting the host mod.
 */
public class MobGrapple {

    /**
     * Half-width of the search cube around the hook, so the box is 1.2 blocks on each side.
     */
    private static final double ATTACH_RADIUS = 0.6;
    private static final double LAUNCH_BASE = 0.5;
    private static final double LAUNCH_PER_BLOCK = 0.1;
    private static final double LAUNCH_MAX = 1.6;
    private static final double LAUNCH_UP = 0.35;
    private static final double ELYTRA_PULL_SCALE = 0.5;

    /**
     * Weak keys let an entry go once its hook object is no longer referenced elsewhere; a hook
     * maps to at most one target.
     */
    private static final Map<Object, class_1309> TARGETS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Set<Object> BOOSTED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static Field ownerField;
    private static Field isStickField;
    private static boolean broken = false;

    public static void tickHook(Object hook) {
        if (broken) return;
        try {
            GrapplingHookEntity h = (GrapplingHookEntity) hook;
            class_1309 target = TARGETS.get(h);
            if (target != null) {
                // Unlinking here lets the hook search for a new target on its next tick.
                if (!target.method_5805() || target.method_6039()) {
                    TARGETS.remove(h);
                    return;
                }
                // Keep the hook glued to the mob so it follows as the mob walks.
                class_243 p = target.method_19538();
                h.method_5814(p.field_1352, p.field_1351 + 0.5, p.field_1350);
                h.method_18799(new class_243(0, 0, 0));
                return;
            }
            // A stuck hook neither attaches to mobs nor inherits owner motion.
            if (isStick(h)) return;
            Object ownerRef = ownerOf(h);
            // add returns true only the first time a hook is seen, which selects the full
            // carry-over below.
            boolean first = BOOSTED.add(h);
            // Carry over the flying owner's motion: fully on the first tick, a little after that.
            if (ownerRef instanceof class_1657 owner && owner.method_6128()) {
                class_243 ov = owner.method_18798();
                // With owner velocity (1, 0, 0), the first tick adds (1, 0, 0) and each later tick
                // adds (0.02, 0, 0).
                h.method_18799(h.method_18798().method_1019(first ? ov : ov.method_1021(0.02)));
            }
            class_243 hp = h.method_19538();
            class_238 area = new class_238(
                    hp.method_1031(-ATTACH_RADIUS, -ATTACH_RADIUS, -ATTACH_RADIUS),
                    hp.method_1031(ATTACH_RADIUS, ATTACH_RADIUS, ATTACH_RADIUS));
            // Only the first qualifying entity is linked; the predicate accepts all, and the owner
            // is skipped below.
            for (class_1309 mob : h.method_37908().method_8390(class_1309.class,
                    area, e -> true)) {
                if (mob == ownerRef || !mob.method_5805() || mob.method_6039()) continue;
                TARGETS.put(h, mob);
                return;
            }
        } catch (Throwable t) {
            fail(t);
        }
    }

    public static void onPull(Object world, Object player) {
        if (broken) return;
        try {
            // Returns on the side where method_8608 is true, the same check afterPull needs to be
            // true, so the launch runs only on the other side.
            if (((class_1937) world).method_8608()) return;
            class_1657 p = (class_1657) player;
            GrapplingHookEntity hook = ((IGrapplingState) p).getHook();
            if (hook == null) return;
            // Removing first means a pull always clears the link, even when the target is then
            // rejected.
            class_1309 target = TARGETS.remove(hook);
            if (target == null || !target.method_5805() || target.method_6039()) return;
            class_243 to = p.method_19538().method_1020(target.method_19538());
            double dist = to.method_1033();
            // Below this distance the normalisation would divide by nearly zero.
            if (dist < 0.05) return;
            // At 5 blocks, v = 0.5 + 0.5 = 1.0; at 20 blocks, 0.5 + 2.0 = 2.5 is capped to 1.6.
            double v = Math.min(LAUNCH_BASE + dist * LAUNCH_PER_BLOCK, LAUNCH_MAX);
            class_243 dir = to.method_1021(1.0 / dist);
            target.method_18799(new class_243(
                    dir.field_1352 * v, dir.field_1351 * v + LAUNCH_UP, dir.field_1350 * v));
            // Set to true, the opposite of what SwingPhysics does after changing velocity, so the
            // launch is marked for syncing.
            target.field_6037 = true;
        } catch (Throwable t) {
            fail(t);
        }
    }

    /**
     * Client side, after reeling in on a stuck hook: halves the velocity of an
     * owner who is flying.
     */
    public static void afterPull(Object hookObject) {
        if (broken) return;
        try {
            GrapplingHookEntity hook = (GrapplingHookEntity) hookObject;
            if (!hook.method_37908().method_8608() || !isStick(hook)) return;
            Object ownerRef = ownerOf(hook);
            if (ownerRef instanceof class_1657 p && p.method_6128()) {
                // Multiplies every component by 0.5.
                p.method_18799(p.method_18798().method_1021(ELYTRA_PULL_SCALE));
            }
        } catch (Throwable t) {
            fail(t);
        }
    }

    private static Object ownerOf(GrapplingHookEntity hook) throws Exception {
        if (ownerField == null) {
            // Looked up on the superclass and cached; a lookup failure propagates to the caller's
            // catch and disables the feature.
            ownerField = GrapplingHookEntity.class.getSuperclass().getDeclaredField("field_33399");
            ownerField.setAccessible(true);
        }
        return ownerField.get(hook);
    }

    private static boolean isStick(GrapplingHookEntity hook) throws Exception {
        if (isStickField == null) {
            isStickField = GrapplingHookEntity.class.getDeclaredField("isStick");
            isStickField.setAccessible(true);
        }
        return isStickField.getBoolean(hook);
    }

    private static void fail(Throwable t) {
        broken = true;
        System.err.println("[cnc_grappling_durability] Mob grapple disabled after error: " + t);
        t.printStackTrace();
    }
}
