// Stand-in for the host mod's item registration: it registers its grappling hook through the game's
// registry call, as a Fabric mod does.
package com.github.eterdelta.crittersandcompanions;

import com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;

public class ModItems {

    public static GrapplingHookItem GRAPPLING_HOOK;

    public static void register() {
        GRAPPLING_HOOK = class_2378.method_10230(class_2378.ITEMS, "crittersandcompanions:grappling_hook",
                new GrapplingHookItem(new class_1792.class_1793().method_7889(1)));
    }
}
