/*
 * Injects at the head of two methods of the bundle contents builder. When
 * BackpackStorageRules.canInsertIntoBundle refuses the stack, the method returns 0 and the
 * original body never runs.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9276;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.util.BackpackStorageRules;

@Mixin(class_9276.class_9277.class)
public abstract class BundleContentsComponentBuilderMixin
{
    /**
     * Checks the stack passed in directly; if it is allowed, the original method runs unchanged.
     */
    @Inject(method = "method_57432", at = @At("HEAD"), cancellable = true)
    private void tsls$blockBackpackInBundle(class_1799 stack, CallbackInfoReturnable<Integer> cir)
    {
        if (!BackpackStorageRules.canInsertIntoBundle(stack))
        {
            cir.setReturnValue(0);
        }
    }

    /**
     * Runs the same check on the stack now in the given slot, read with method_7677; the player
     * argument is not consulted.
     */
    @Inject(method = "method_57431", at = @At("HEAD"), cancellable = true)
    private void tsls$blockBackpackInBundleFromSlot(class_1735 slot, class_1657 player, CallbackInfoReturnable<Integer> cir)
    {
        if (!BackpackStorageRules.canInsertIntoBundle(slot.method_7677()))
        {
            cir.setReturnValue(0);
        }
    }
}
