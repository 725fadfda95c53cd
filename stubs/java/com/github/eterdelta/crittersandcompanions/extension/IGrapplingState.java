// Stand-in for the host mod's grappling state, which its mixin gives the player: the hook the player has out.
package com.github.eterdelta.crittersandcompanions.extension;

import com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity;

public interface IGrapplingState {

    GrapplingHookEntity getHook();

    void setHook(GrapplingHookEntity hook);
}
