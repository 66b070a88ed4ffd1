/*
 * Injects at the head of method_25394 on class_481. Each call therefore makes
 * BackpackCreativeHelper suppress the local player's backpack menu before the rest of that method
 * runs, whatever the player's game mode.
 */
package peltatra.tslsbackpacks.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.util.BackpackCreativeHelper;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin {
    @Inject(method = "method_25394", at = @At("HEAD"))
    private void tsls$suppressBackpackWhileCreativeOpen(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        BackpackCreativeHelper.suppressPlayerBackpackMenu(class_310.method_1551().field_1724);
    }
}
