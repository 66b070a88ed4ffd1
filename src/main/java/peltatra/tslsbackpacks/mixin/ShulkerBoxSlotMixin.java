/*
 * Refuses a stack in method_7680 of class_1736 when BackpackStorageRules.canInsertIntoInventory
 * rejects it for the slot's field_7871 inventory; if the rule allows it, the base check still runs
 * and has the final say.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_1736;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.util.BackpackStorageRules;

@Mixin(class_1736.class)
public abstract class ShulkerBoxSlotMixin {
    @Inject(method = "method_7680", at = @At("HEAD"), cancellable = true)
    private void tsls$blockBackpackInShulkerSlot(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        class_1735 self = (class_1735) (Object) this;
        if (!BackpackStorageRules.canInsertIntoInventory(stack, self.field_7871)) {
            cir.setReturnValue(false);
        }
    }
}
