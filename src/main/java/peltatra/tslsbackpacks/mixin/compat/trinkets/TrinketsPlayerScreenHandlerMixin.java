/*
 * Runs ScreenHandlerSlotIds.sync on class_1723 when trinkets$updateTrinketSlots returns, whatever
 * slotsChanged says, so slot ids are brought back in line after each trinket slot rebuild.
 */
package peltatra.tslsbackpacks.mixin.compat.trinkets;

import net.minecraft.class_1723;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.util.ScreenHandlerSlotIds;

@Mixin(class_1723.class)
public class TrinketsPlayerScreenHandlerMixin {
    /**
     * remap=false keeps the target name literal.
     */
    @Inject(method = "trinkets$updateTrinketSlots", at = @At("RETURN"), remap = false)
    private void tsls$syncSlotIdsAfterTrinketRebuild(boolean slotsChanged, CallbackInfo ci) {
        ScreenHandlerSlotIds.sync((class_1723) (Object) this);
    }
}
