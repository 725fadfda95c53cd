/*
 * Runs SwingPhysics.playerTick on the player at the start of each method_6091 call, before that
 * method's own code. The movementInput argument is ignored.
 */
package beltezo.mixin;

import beltezo.SwingPhysics;

import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_1657")
public class PlayerTravelMixin {

  @Inject(method = "method_6091", at = @At("HEAD"))
  private void cncgd$swingPhysics(class_243 movementInput, CallbackInfo info) {
    SwingPhysics.playerTick(this);
  }
}
