/*
 * Applies the BackpackStorageRules check to method_7680 of every class_1735, using the slot's
 * field_7871 inventory. A rejected stack returns false at the head, and an allowed one falls
 * through to the slot's own check. Subclasses that override method_7680 without calling up bypass
 * it.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.util.BackpackStorageRules;

@Mixin(class_1735.class)
public abstract class SlotMixin {
    @Shadow @Final public class_1263 field_7871;

    @Inject(method = "method_7680", at = @At("HEAD"), cancellable = true)
    private void tsls$blockBackpackInShulker(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (!BackpackStorageRules.canInsertIntoInventory(stack, this.field_7871)) {
            cir.setReturnValue(false);
        }
    }
}
