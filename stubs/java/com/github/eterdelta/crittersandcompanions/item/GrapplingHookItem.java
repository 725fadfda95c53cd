// Stand-in for the host mod's grappling hook item: a use throws a hook where the player looks, or pulls
// the hook the player has out.
package com.github.eterdelta.crittersandcompanions.item;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;
import com.github.eterdelta.crittersandcompanions.extension.IGrapplingState;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class GrapplingHookItem extends class_1792 {

    private static final double THROW_SPEED = 1.5;

    public GrapplingHookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Use. */
    public class_1799 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        GrapplingHookEntity hook = ((IGrapplingState) player).getHook();
        if (hook != null) {
            hook.pull();
        } else {
            double yaw = Math.toRadians(player.yaw);
            double pitch = Math.toRadians(player.pitch);
            hook = world.spawn(new GrapplingHookEntity(world, player));
            hook.method_18799(new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch),
                    Math.cos(yaw) * Math.cos(pitch)).method_1021(THROW_SPEED));
            player.setHook(hook);
        }
        return player.method_5998(hand);
    }
}
