// Stand-in for Minecraft's living entity (class_1309): health, blocking, fall-flying, movement input,
// and travel under gravity.
package net.minecraft;

public class class_1309 extends class_1297 {

    private static final double GRAVITY = 0.08;

    public float health = 20;
    public boolean blocking;
    public boolean fallFlying;
    /** Sideways movement input. */
    public float field_6212;
    /** Forward movement input. */
    public float field_6250;

    public class_1309(class_1937 world) {
        super(world);
    }

    @Override
    public boolean method_5805() {
        return health > 0 && super.method_5805();
    }

    /** Whether it holds up a shield. */
    public boolean method_6039() {
        return blocking;
    }

    /** Whether it glides with an elytra. */
    public boolean method_6128() {
        return fallFlying;
    }

    @Override
    public void method_5773() {
        method_6091(new class_243(field_6212, 0, field_6250));
    }

    /** Travel: gravity, then the move. */
    public void method_6091(class_243 movementInput) {
        method_18799(method_18798().method_1031(0, -GRAVITY, 0));
        move();
    }
}
