// Stand-in for Minecraft's 3D vector (class_243), under its runtime names.
package net.minecraft;

public class class_243 {

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    /** Adds a vector. */
    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    /** Subtracts a vector. */
    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    /** Adds x, y and z. */
    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    /** Scales by a factor. */
    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** Dot product. */
    public double method_1026(class_243 other) {
        return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
    }

    /** Length. */
    public double method_1033() {
        return Math.sqrt(method_1026(this));
    }

    @Override
    public String toString() {
        return String.format("(%.3f, %.3f, %.3f)", field_1352, field_1351, field_1350);
    }
}
