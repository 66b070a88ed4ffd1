/*
 * Makes method_5492 on class_2627 return false whenever
 * BackpackStorageRules.canInsertIntoInventory rejects the stack for this block entity; otherwise
 * the base method decides. Slot index and direction are never consulted.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2627;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.util.BackpackStorageRules;

@Mixin(class_2627.class)
public abstract class ShulkerBoxBlockEntityMixin {
    @Inject(method = "method_5492", at = @At("HEAD"), cancellable = true)
    private void tsls$blockBackpackFromHopper(int slot, class_1799 stack, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        if (!BackpackStorageRules.canInsertIntoInventory(stack, (class_2627) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
