/*
 * Hooks EMI's InventoryRecipeHandler so that the slot list getInputSources returns for a handler
 * also gets backpack slots, delegating the filtering and appending to BackpackEmiRecipeSources.
 */
package peltatra.tslsbackpacks.client.mixin.compat.emi;

import dev.emi.emi.handler.InventoryRecipeHandler;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1723;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.client.compat.emi.BackpackEmiRecipeSources;

@Environment(EnvType.CLIENT)
@Mixin(InventoryRecipeHandler.class)
public class InventoryRecipeHandlerMixin {
    /**
     * Runs at RETURN, once the list exists; the injector never replaces the return value, so the
     * additions only show up because that same list object is appended to.
     */
    @Inject(method = "getInputSources(Lnet/minecraft/class_1723;)Ljava/util/List;", at = @At("RETURN"))
    private void tsls$appendBackpackSlots(class_1723 handler, CallbackInfoReturnable<List<class_1735>> cir) {
        BackpackEmiRecipeSources.appendBackpackSlots(handler, cir.getReturnValue());
    }
}
