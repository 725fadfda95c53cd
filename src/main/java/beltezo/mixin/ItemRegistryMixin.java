package beltezo.mixin;

import beltezo.DurabilityHelper;

import com.github.eterdelta.crittersandcompanions.item.GrapplingHookItem;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.class_2378")
public class ItemRegistryMixin {

  /**
   * Runs at the start of every method_10230 call: the host mod's grappling hook is swapped for the
   * durable one before it is stored and handed back. Other entries, and the hook when the helper
   * returns null, stay as they are.
   */
  @ModifyVariable(method = "method_10230", at = @At("HEAD"), argsOnly = true)
  private static Object cncgd$durableHook(Object entry) {
    if (!(entry instanceof GrapplingHookItem)) {
      return entry;
    }
    class_1792 durable = DurabilityHelper.createDurableGrapplingHook();
    return durable != null ? durable : entry;
  }
}
