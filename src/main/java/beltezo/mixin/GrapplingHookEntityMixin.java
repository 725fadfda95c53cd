/*
 * Hooks the grappling hook entity so MobGrapple runs after method_5773 and after pull, each time
 * receiving the entity itself. It also swaps the 1048.0 constant in method_5773 for 1800.0.
 */
package beltezo.mixin;

import beltezo.MobGrapple;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.eterdelta.crittersandcompanions.entity.GrapplingHookEntity")
public class GrapplingHookEntityMixin {

  @Inject(method = "method_5773", at = @At("TAIL"))
  private void cncgd$mobGrapple(CallbackInfo info) {
    // At runtime this is the GrapplingHookEntity instance. TAIL placement means MobGrapple sees
    // the state left by method_5773's own work.
    MobGrapple.tickHook(this);
  }

  @Inject(method = "pull", at = @At("TAIL"))
  private void cncgd$afterPull(CallbackInfo info) {
    MobGrapple.afterPull(this);
  }

  // Replaces the hook's range constant; optional, so a missing constant does not fail the mixin.
  @ModifyConstant(method = "method_5773", constant = @Constant(doubleValue = 1048.0D), require = 0)
  private double cncgd$maxRange(double range) {
    return 1800.0D;
  }
}
