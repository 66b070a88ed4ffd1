/*
 * Sends every method_30010 call on a menu to BackpackQuickMove.handle before the base logic runs;
 * handle gets the CallbackInfo and may cancel the call there.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.util.BackpackQuickMove;

@Mixin(class_1703.class)
public class ScreenHandlerQuickMoveMixin {
    /**
     * require = 0 lets loading continue even when this injection matches no target.
     */
    @Inject(method = "method_30010", at = @At("HEAD"), cancellable = true, require = 0)
    private void tsls$handleBackpackQuickMove(
            int slotId,
            int button,
            class_1713 clickType,
            class_1657 player,
            CallbackInfo ci
    ) {
        BackpackQuickMove.handle((class_1703) (Object) this, slotId, button, clickType, player, ci);
    }
}
