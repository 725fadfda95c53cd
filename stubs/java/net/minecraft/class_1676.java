// Stand-in for Minecraft's projectile (class_1676): an entity with an owner.
package net.minecraft;

public class class_1676 extends class_1297 {

    /** The owner. */
    protected class_1297 field_33399;

    public class_1676(class_1937 world, class_1297 owner) {
        super(world);
        field_33399 = owner;
    }
}
