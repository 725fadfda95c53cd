// Stand-in for Minecraft's player (class_1657): a living entity with a stack in each hand, that holds
// the host mod's grappling state.
package net.minecraft;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;
import com.github.eterdelta.crittersandcompanions.extension.IGrapplingState;

public class class_1657 extends class_1309 implements IGrapplingState {

    public final class_1799[] hands = new class_1799[class_1268.values().length];
    private GrapplingHookEntity hook;

    public class_1657(class_1937 world) {
        super(world);
    }

    /** The stack in a hand. */
    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    /** Travel, declared here as in the game. */
    @Override
    public void method_6091(class_243 movementInput) {
        super.method_6091(movementInput);
    }

    public GrapplingHookEntity getHook() {
        return hook;
    }

    public void setHook(GrapplingHookEntity hook) {
        this.hook = hook;
    }
}
