/*
 * Adds two handlers at the head of GrapplingHookItem's method_7836, so both run before the item's
 * own logic. One hands the world and player to MobGrapple.onPull. The other wears the stack in the
 * used hand when this use will throw a hook.
 */
package beltezo.mixin;

import beltezo.DurabilityHelper;
import beltezo.MobGrapple;

import com.github.eterdelta.crittersandcompanions.extension.IGrapplingState;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem")
public class GrapplingHookItemPullMixin {

  @Inject(method = "method_7836", at = @At("HEAD"))
  private void cncgd$mobPull(class_1937 world, class_1657 player, class_1268 hand,
                             CallbackInfoReturnable<?> returnable) {
    MobGrapple.onPull(world, player);
  }

  /**
   * A use on the server while the player has no hook out throws one, and wears the used stack by a point.
   */
  @Inject(method = "method_7836", at = @At("HEAD"))
  private void cncgd$wearOnThrow(class_1937 world, class_1657 player, class_1268 hand,
                                 CallbackInfoReturnable<?> returnable) {
    // This runs before the item acts, so getHook still shows whether a hook was out before this
    // use. The cast needs the player class to implement IGrapplingState.
    if (!world.method_8608() && ((IGrapplingState) player).getHook() == null) {
      DurabilityHelper.damageStack(player.method_5998(hand), player);
    }
  }
}
