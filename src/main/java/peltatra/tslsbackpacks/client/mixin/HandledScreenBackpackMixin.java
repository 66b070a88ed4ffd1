/*
 * Adds the backpack panel to class_465 screens. A key hook toggles the panel, and click and
 * release hooks widen what counts as inside the screen. Hooks in method_25394 first lay out the
 * backpack slots, then draw the panel from up to three injection points, with a per-call flag
 * letting only one of them draw. Slot drawing and hovering are suppressed for backpack slots while
 * the player is in creative, and for storage slots while the panel is hidden. Layout, drawing, key
 * and click-bounds logic act only when the handler implements BackpackMenuExtension and reports a
 * backpack attached.
 */
package peltatra.tslsbackpacks.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_518;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.client.BackpackKeyBindings;
import peltatra.tslsbackpacks.client.BackpackPanelToggle;
import peltatra.tslsbackpacks.client.BackpackTransferModifierSync;
import peltatra.tslsbackpacks.client.render.BackpackPanelRenderer;
import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;
import peltatra.tslsbackpacks.util.BackpackCreativeHelper;
import peltatra.tslsbackpacks.util.BackpackPanelVisibility;
import peltatra.tslsbackpacks.util.BackpackScreenHelper;
import peltatra.tslsbackpacks.util.BackpackSlotLayout;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenBackpackMixin {
    // 複数の注入ポイントから描画が呼ばれるため、1フレームに1回だけ描画するためのフラグ
    @Unique
    private boolean tsls$panelDrawnThisFrame;

    // パネル幅で枠外押しになり得るのでhook
    @Shadow
    protected abstract boolean method_2381(double mouseX, double mouseY, int left, int top, int button);

    /**
     * This runs before the rest of method_25402 and before any attachment check, so
     * BackpackTransferModifierSync is synced ahead of every click on any class_465 screen.
     */
    @Inject(method = "method_25402", at = @At("HEAD"))
    private void tsls$syncTransferModifierBeforeClick(double mouseX, double mouseY, int button,
            CallbackInfoReturnable<Boolean> cir) {
        BackpackTransferModifierSync.syncNow();
    }

    /**
     * Both method_25402 and method_25406 send their outside check through
     * tsls$adjustClickOutsideBounds, so press and release agree about the same cursor position.
     */
    @Redirect(method = "method_25402", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2381(DDIII)Z"))
    private boolean tsls$redirectMouseClickedOutside(class_465<?> self, double mouseX, double mouseY, int left, int top,
            int button) {
        return tsls$adjustClickOutsideBounds(method_2381(mouseX, mouseY, left, top, button), mouseX, mouseY);
    }

    @Redirect(method = "method_25406", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2381(DDIII)Z"))
    private boolean tsls$redirectMouseReleasedOutside(class_465<?> self, double mouseX, double mouseY, int left, int top,
            int button) {
        return tsls$adjustClickOutsideBounds(method_2381(mouseX, mouseY, left, top, button), mouseX, mouseY);
    }

    /**
     * Returns the original method_2381 result unchanged unless a backpack is attached and its
     * owner is non-null. In that case a backpack slot under the cursor forces false, and otherwise
     * BackpackScreenHelper decides, given the screen geometry and whether the panel renders.
     */
    @Unique
    private boolean tsls$adjustClickOutsideBounds(boolean vanillaOutside, double mouseX, double mouseY) {
        HandledScreenAccess screen = (HandledScreenAccess) this;
        class_1703 handler = screen.tsls$getHandler();
        if (!(handler instanceof BackpackMenuExtension extension) || !extension.tsls$isBackpackAttached()) {
            return vanillaOutside;
        }

        class_1657 owner = extension.tsls$getOwner();
        if (owner == null) {
            return vanillaOutside;
        }

        class_1735 under = screen.tsls$invokeGetSlotAt(mouseX, mouseY);
        // A click on any storage, equip or bundle slot counts as inside, even where that slot lies
        // beyond the background rectangle.
        if (under instanceof BackpackStorageSlot || under instanceof BackpackEquipSlot || under instanceof BackpackBundleSlot) {
            return false;
        }

        class_1661 inventory = owner.method_31548();
        boolean shouldRender = BackpackScreenHelper.shouldRenderBackpackPanel(handler, inventory);
        return BackpackScreenHelper.isClickOutsideExtendedBounds(
                vanillaOutside,
                mouseX,
                mouseY,
                screen.tsls$getX(),
                screen.tsls$getY(),
                screen.tsls$getBackgroundWidth(),
                screen.tsls$getBackgroundHeight(),
                shouldRender,
                extension,
                inventory);
    }

    /**
     * A key matching TOGGLE_PANEL toggles the panel and sets the return value to true, which
     * cancels the rest of method_25404 for that key. Other keys, or screens without an attached
     * backpack, fall through untouched.
     */
    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void tsls$toggleBackpackPanel(int keyCode, int scanCode, int modifiers,
            CallbackInfoReturnable<Boolean> cir) {
        HandledScreenAccess screen = (HandledScreenAccess) this;
        class_1703 handler = screen.tsls$getHandler();
        if (!(handler instanceof BackpackMenuExtension extension) || !extension.tsls$isBackpackAttached()) {
            return;
        }

        if (BackpackKeyBindings.TOGGLE_PANEL.method_1417(keyCode, scanCode)) {
            BackpackPanelToggle.toggleCurrentPlayer();
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void tsls$prepareBackpackSlots(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The flag is reset at the head, so each method_25394 call may draw the panel once.
        tsls$panelDrawnThisFrame = false;
        class_1657 creativePlayer = class_310.method_1551().field_1724;
        // The creative check runs before the handler check, so a creative player's backpack menu
        // is suppressed on every class_465 screen, even one without the extension.
        if (BackpackCreativeHelper.isCreativePlayer(creativePlayer)) {
            BackpackCreativeHelper.suppressPlayerBackpackMenu(creativePlayer);
        }
        HandledScreenAccess screen = (HandledScreenAccess) this;
        class_1703 handler = screen.tsls$getHandler();
        if (!(handler instanceof BackpackMenuExtension extension) || !extension.tsls$isBackpackAttached()) {
            return;
        }

        // クリエイティブ画面ではバックパックのスロットを隠す
        if ((Object) this instanceof class_481) {
            // The method returns before the layout update, so on class_481 the slots stay as
            // hideBackpackSlots left them.
            BackpackSlotLayout.hideBackpackSlots(handler);
            return;
        }

        class_1657 player = extension.tsls$getOwner();
        // On class_518 screens the preference sync also receives the value of
        // method_2659().method_2605(). Every other screen instead syncs all open menus from the
        // stored preference.
        if ((Object) this instanceof class_518 containerScreen) {
            BackpackPanelToggle.syncMenuFromPreferences(player, containerScreen.method_2659().method_2605());
        } else {
            BackpackPanelVisibility.syncOpenMenusFromPreference(player);
        }
        // Slot positions are recomputed on every method_25394 call from the current background
        // height, after visibility has been synced.
        BackpackSlotLayout.updateSlotPositions(handler, screen.tsls$getBackgroundHeight());
    }

    /**
     * Reports "not over" for exactly the slots whose drawing method_2385 cancels below, so hover
     * and drawing agree. Every other slot goes through the original hit test via the invoker.
     */
    @Redirect(method = "method_25394", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2387(Lnet/minecraft/class_1735;DD)Z"))
    private boolean tsls$ignoreBackpackSlotHoverInCreative(class_465<?> screen, class_1735 slot, double mouseX,
            double mouseY) {
        if (tsls$skipBackpackSlotInteraction(slot) || tsls$skipHiddenBackpackSlotDraw(slot)) {
            return false;
        }

        return ((HandledScreenAccess) screen).tsls$invokeIsPointOverSlot(slot, mouseX, mouseY);
    }

    @Inject(method = "method_2385", at = @At("HEAD"), cancellable = true)
    private void tsls$skipBackpackSlotDrawInCreative(class_332 context, class_1735 slot, CallbackInfo ci) {
        if (tsls$skipBackpackSlotInteraction(slot) || tsls$skipHiddenBackpackSlotDraw(slot)) {
            ci.cancel();
        }
    }

    @Unique
    private boolean tsls$skipBackpackSlotInteraction(class_1735 slot) {
        // Non-backpack slots are never skipped here; a backpack slot is skipped only while the
        // local player is in creative.
        if (!BackpackCreativeHelper.isBackpackSlot(slot)) {
            return false;
        }

        class_1657 player = class_310.method_1551().field_1724;
        return BackpackCreativeHelper.isCreativePlayer(player);
    }

    // パネル非表示時はストレージスロットを描画・ホバーしない
    @Unique
    private boolean tsls$skipHiddenBackpackSlotDraw(class_1735 slot) {
        if (!(slot instanceof BackpackStorageSlot)) {
            return false;
        }

        class_1703 handler = ((HandledScreenAccess) this).tsls$getHandler();
        if (handler instanceof BackpackMenuExtension extension) {
            // A handler without the extension, or with no backpack attached, never hides its
            // storage slots.
            return extension.tsls$isBackpackAttached() && !extension.tsls$isBackpackPanelVisible();
        }

        return false;
    }

    /**
     * These three injection points target different calls inside method_25394, and require = 0
     * lets any unmatched one be dropped without error. Whichever runs first and actually draws
     * sets the flag, and the others then return early.
     */
    @Inject(
            method = "method_25394",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", shift = At.Shift.AFTER, ordinal = 0),
            require = 0
    )
    private void tsls$drawPanelAfterMatrixPush(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        tsls$drawBackpackPanel(context);
    }

    @Inject(
            method = "method_25394",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2389(Lnet/minecraft/class_332;FII)V", shift = At.Shift.AFTER),
            require = 0
    )
    private void tsls$drawPanelAfterBackgroundInRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        tsls$drawBackpackPanel(context);
    }

    @Inject(
            method = "method_25394",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2385(Lnet/minecraft/class_332;Lnet/minecraft/class_1735;)V", shift = At.Shift.BEFORE, ordinal = 0),
            require = 0
    )
    private void tsls$drawPanelBeforeFirstSlot(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        tsls$drawBackpackPanel(context);
    }

    @Unique
    private void tsls$drawBackpackPanel(class_332 context) {
        // After a draw earlier in this method_25394 call, later injection points stop here.
        if (tsls$panelDrawnThisFrame) {
            return;
        }

        // クリエイティブは非対応
        if ((Object) this instanceof class_481) {
            return;
        }

        HandledScreenAccess screen = (HandledScreenAccess) this;
        class_1703 handler = screen.tsls$getHandler();
        if (!(handler instanceof BackpackMenuExtension extension) || !extension.tsls$isBackpackAttached()) {
            return;
        }
        class_1657 player = extension.tsls$getOwner();
        if (player == null || BackpackCreativeHelper.isCreativePlayer(player)) {
            return;
        }

        int left = screen.tsls$getX();
        int top = screen.tsls$getY();
        boolean inventoryScreen = (Object) this instanceof class_490;
        // The equip slot background is drawn only on class_490 screens and only when Accessories
        // is absent. Its position works out to left + 76, top + 43.
        boolean drawEquipSlot = inventoryScreen && !ModCompat.isAccessoriesLoaded();

        if (drawEquipSlot) {
            BackpackPanelRenderer.renderEquipSlotBackground(extension, context, left + 8 + 69 - 1, top + 8 - 1 + 36);
        }

        // When the panel should not render, the flag records only whether the equip slot was
        // drawn. If nothing was drawn, a later injection point repeats all of these checks.
        if (!BackpackScreenHelper.shouldRenderBackpackPanel(handler, player.method_31548())) {
            // 装備スロットだけ描いた場合も二重描画を避けるため完了扱い
            tsls$panelDrawnThisFrame = drawEquipSlot;
            return;
        }


        BackpackPanelRenderer.renderStoragePanel(
                context,
                left,
                top,
                screen.tsls$getBackgroundWidth(),
                screen.tsls$getBackgroundHeight(),
                true,
                extension);
        // The flag is set only after the storage panel is drawn, so failed attempts leave later
        // injection points free to try.
        tsls$panelDrawnThisFrame = true;
    }
}
