/*
 * Ties BackpackPanelToggle state to a class_490 screen on the client. The constructor hook keeps
 * the player's class_1661. After method_25426, and at the start of each method_25394, that
 * inventory's owner and the field_2929.method_2605() flag go to syncMenuFromPreferences, so a
 * change made between frames is picked up on the next frame. A key press matching TOGGLE_PANEL
 * toggles the panel before the screen handles the key.
 */
package peltatra.tslsbackpacks.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.client.BackpackKeyBindings;
import peltatra.tslsbackpacks.client.BackpackPanelToggle;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenMixin {
   @Shadow
   private class_507 field_2929;
   /**
    * Set only when the constructor finishes; while it is null, tsls$applyRecipeBookVisibility does
    * nothing.
    */
   @Unique
   private class_1661 tsls$inventory;

   @Inject(method = "<init>", at = @At("TAIL"))
   private void tsls$onConstruct(class_1657 player, CallbackInfo ci) {
      this.tsls$inventory = player.method_31548();
   }

   @Inject(method = "method_25426", at = @At("TAIL"))
   private void tsls$syncPanelVisibility(CallbackInfo ci) {
      this.tsls$applyRecipeBookVisibility();
   }

   @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
   private void tsls$toggleBackpackPanel(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
      if (BackpackKeyBindings.TOGGLE_PANEL.method_1417(keyCode, scanCode)) {
         BackpackPanelToggle.toggleCurrentPlayer();
         // Setting a return value cancels the rest of method_25404, so the screen's own key
         // handling never sees this press.
         cir.setReturnValue(true);
      }
   }

   @Inject(method = "method_25394", at = @At("HEAD"))
   private void tsls$syncPanelVisibilityEachFrame(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
      this.tsls$applyRecipeBookVisibility();
   }

   // Keeps the backpack panel state in line with whether the recipe book is open.
   @Unique
   private void tsls$applyRecipeBookVisibility() {
      // Reads the owner through the stored inventory; if either the inventory or its owner is
      // missing, the sync is skipped rather than handing null on.
      class_1657 player = this.tsls$inventory == null ? null : this.tsls$inventory.field_7546;
      if (player == null) {
         return;
      }

      BackpackPanelToggle.syncMenuFromPreferences(player, this.field_2929.method_2605());
   }
}
