/*
 * BackpackEncumbrance.updateEffects runs for the player at the end of each method_5773 call on a
 * class_3222, after the base logic has finished.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.encumbrance.BackpackEncumbrance;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {
    @Inject(method = "method_5773", at = @At("RETURN"))
    private void tsls$updateEncumbrance(CallbackInfo ci) {
        BackpackEncumbrance.updateEffects((class_3222) (Object) this);
    }
}
