package beltezo;

import com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;

public final class DurabilityHelper {

    public static final int MAX_DAMAGE = 150;

    private static final String LOG_PREFIX = "[cnc_grappling_durability] ";
    private static final Consumer<Object> NO_OP = o -> {
    };

    /**
     * Volatile so a Method cached on one thread is visible to others. If two threads race, the
     * lookup only runs twice.
     */
    private static volatile Method hurtAndBreakMethod;

    private DurabilityHelper() {
    }

    /**
     * Builds a fresh Item.Properties with durability set via reflection, and
     * constructs a GrapplingHookItem with it. Returns null on any failure so the
     * caller can fall back to the original item.
     */
    public static class_1792 createDurableGrapplingHook() {
        try {
            // Catches Throwable rather than only Exception, so errors raised during the reflective
            // search also end in null instead of propagating.
            class_1792.class_1793 properties = buildDurabilityProperties(MAX_DAMAGE);
            return new GrapplingHookItem(properties);
        } catch (Throwable t) {
            log("Failed to build durable grappling hook; keeping original item", t);
            return null;
        }
    }

    /**
     * Returns a fresh Item.Properties equivalent to {@code new Item.Properties()} but
     * with its max-damage value set to {@code durability}, located reflectively.
     */
    private static class_1792.class_1793 buildDurabilityProperties(int durability) throws Exception {
        Class<?> clz = class_1792.class_1793.class;

        List<Field> intFields = new ArrayList<>();
        for (Field f : clz.getDeclaredFields()) {
            // Only instance int fields can hold a value written by a setter on one probe object.
            // Static fields would be shared by every Properties.
            if (f.getType() == int.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                intFields.add(f);
            }
        }

        // Identify the max-stack-size field: after calling method_7889(37) on a fresh
        // Properties instance, the field holding 37 is the one it sets.
        Field stackSizeField = null;
        // If no field reads 37, stackSizeField stays null and the loop below excludes nothing.
        class_1792.class_1793 probe = new class_1792.class_1793();
        probe.method_7889(37);
        for (Field f : intFields) {
            if (f.getInt(probe) == 37) {
                stackSizeField = f;
                break;
            }
        }

        // getMethods returns public methods, including inherited ones, in no fixed order, so the
        // first candidate that passes every check wins.
        for (Method m : clz.getMethods()) {
            if (!m.getName().matches("method_\\d+")) {
                continue;
            }
            if (m.getParameterCount() != 1 || m.getParameterTypes()[0] != int.class) {
                continue;
            }
            // Setter signature: returns Item.Properties (self, for chaining).
            if (!clz.isAssignableFrom(m.getReturnType())) {
                continue;
            }
            try {
                // Disambiguate max-stack-size vs. durability setters by setting a
                // throwaway value and finding which int field changed to it.
                class_1792.class_1793 probeProps = new class_1792.class_1793();
                m.invoke(probeProps, 291);
                for (Field f : intFields) {
                    if (f.equals(stackSizeField)) {
                        continue;
                    }
                    if (f.getInt(probeProps) == 291) {
                        // The setter runs again on a new instance, so the returned Properties
                        // never carries the 291 probe value.
                        class_1792.class_1793 result = new class_1792.class_1793();
                        m.invoke(result, durability);
                        return result;
                    }
                }
            } catch (Throwable ignored) {
                // Not the setter we want; try the next candidate.
            }
        }
        // Reached when no candidate wrote 291 to a field other than the stack-size field.
        // createDurableGrapplingHook turns this into a null result.
        throw new IllegalStateException("Could not locate Item.Properties durability method");
    }

    /**
     * Damages an ItemStack by one durability point on behalf of the given entity,
     * locating the hurt-and-break method reflectively on first use.
     */
    public static void damageStack(Object stack, Object entity) {
        try {
            Method m = hurtAndBreakMethod;
            if (m == null) {
                // The lookup uses the first stack and entity seen. Later calls reuse it, and a
                // call whose entity does not fit fails in invoke and is only logged.
                m = locateHurtAndBreak(stack.getClass(), entity);
                hurtAndBreakMethod = m;
            }
            // Always costs exactly one point per call. NO_OP discards whatever the third argument
            // is handed.
            m.invoke(stack, 1, entity, NO_OP);
        } catch (Throwable t) {
            log("Failed to damage grappling hook", t);
        }
    }

    private static Method locateHurtAndBreak(Class<?> stackClass, Object entity) {
        for (Method m : stackClass.getMethods()) {
            if (!m.getName().matches("method_\\d+")) {
                continue;
            }
            if (m.getReturnType() != void.class || m.getParameterCount() != 3) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            if (p[0] == int.class && p[2] == Consumer.class
                    && p[1] != Object.class && p[1].isInstance(entity)) {
                return m;
            }
        }
        throw new IllegalStateException("Could not locate ItemStack hurtAndBreak method");
    }

    /**
     * Failures are only printed to stderr and never reach the caller.
     */
    private static void log(String msg, Throwable t) {
        System.err.println(LOG_PREFIX + msg + ": " + t);
        t.printStackTrace();
    }
}
