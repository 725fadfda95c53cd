// Stand-in for the host mod's grappling hook entity: it flies, sticks in a solid cell, is dropped when its
// owner is out of range, and pulls its owner toward it.
package com.github.eterdelta.crittersandcompanions.entity;

import com.github.eterdelta.crittersandcompanions.extension.IGrapplingState;

import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class GrapplingHookEntity extends class_1676 {

    private static final double PULL_SPEED = 1.2;

    private boolean isStick;
    /** The rope's length, squared: the owner's squared distance when the hook stuck. */
    private double stickLength;

    public GrapplingHookEntity(class_1937 world, class_1657 owner) {
        super(world, owner);
        class_243 p = owner.method_19538();
        method_5814(p.field_1352, p.field_1351, p.field_1350);
    }

    /** Tick: dropped past the range, else flies until it sticks. */
    @Override
    public void method_5773() {
        double ownerDistanceSq = squared(fromOwner());
        if (ownerDistanceSq > 1048.0D) {
            discard();
        } else if (!isStick) {
            class_243 p = method_19538().method_1019(method_18798());
            method_5814(p.field_1352, p.field_1351, p.field_1350);
            if (world.isSolid(p)) {
                isStick = true;
                method_18799(new class_243(0, 0, 0));
                stickLength = squared(fromOwner());
            }
        }
    }

    /** Reels the owner toward a stuck hook, and retracts the hook. */
    public void pull() {
        if (isStick) {
            class_243 toHook = fromOwner();
            field_33399.method_18799(field_33399.method_18798()
                    .method_1019(toHook.method_1021(PULL_SPEED / toHook.method_1033())));
        }
        discard();
    }

    private void discard() {
        removed = true;
        ((IGrapplingState) field_33399).setHook(null);
    }

    private class_243 fromOwner() {
        return method_19538().method_1020(field_33399.method_19538());
    }

    private static double squared(class_243 v) {
        return v.method_1026(v);
    }
}
