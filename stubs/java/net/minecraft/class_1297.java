// Stand-in for Minecraft's entity (class_1297): position, velocity, ground, yaw, pitch, fall distance.
package net.minecraft;

public class class_1297 {

    protected final class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = pos;
    public boolean onGround;
    public boolean removed;
    /** Set when the velocity was changed for the client to pick up. */
    public boolean field_6037;
    public float yaw;
    public float pitch;
    public float fallDistance;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 v) {
        velocity = v;
    }

    public boolean method_24828() {
        return onGround;
    }

    public float method_36454() {
        return yaw;
    }

    /** Whether the entity is alive. */
    public boolean method_5805() {
        return !removed;
    }

    /** Landing: the fall distance is reset. */
    public void method_38785() {
        fallDistance = 0;
    }

    /** The entity's tick. */
    public void method_5773() {
    }

    /** Moves by the velocity; falling into a solid cell lands on top of it. */
    protected void move() {
        class_243 next = pos.method_1019(velocity);
        onGround = velocity.field_1351 < 0 && world.isSolid(next);
        if (onGround) {
            next = new class_243(next.field_1352, Math.floor(next.field_1351) + 1, next.field_1350);
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            method_38785();
        } else if (velocity.field_1351 < 0) {
            fallDistance -= velocity.field_1351;
        }
        pos = next;
    }
}
