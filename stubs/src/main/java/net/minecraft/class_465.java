// Stand-in for Minecraft 1.21.1's HandledScreen (class_465): a menu's screen. render draws the background,
// then each enabled slot and finds the hovered one; clicks hit slots or, outside the background, throw the
// cursor stack; the hotbar and swap-hand keys, pressed on the keyboard or bound to a mouse button, swap the
// hovered slot by its id.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected final class_1661 playerInventory;
    protected int field_2776;
    protected int field_2800;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected class_1735 field_2787;

    protected class_465(T handler, class_1661 inventory) {
        this.field_2797 = handler;
        this.playerInventory = inventory;
    }

    @Override
    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (field_22789 - field_2792) / 2;
        this.field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0.0F);
        this.field_2787 = null;
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            if (slot.method_7682()) {
                this.method_2385(context, slot);
            }
            if (this.method_2387(slot, mouseX, mouseY) && slot.method_7682()) {
                this.field_2787 = slot;
            }
        }
        context.method_51448().method_22909();
    }

    private void method_2385(class_332 context, class_1735 slot) {
        class_1799 stack = slot.method_7677();
        if (stack.method_7960() && slot.method_7679() != null) {
            context.drawSprite(slot.method_7679().getFirst(), slot.method_7679().getSecond(), slot.field_7873, slot.field_7872);
        }
        context.method_51427(stack, slot.field_7873, slot.field_7872);
    }

    private boolean method_2387(class_1735 slot, double pointX, double pointY) {
        double x = pointX - field_2776;
        double y = pointY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    private class_1735 method_2386(double x, double y) {
        for (class_1735 slot : field_2797.field_7761) {
            if (this.method_2387(slot, x, y) && slot.method_7682()) {
                return slot;
            }
        }
        return null;
    }

    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + field_2792 || mouseY >= top + field_2779;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 && button != 1) {
            method_30107(button);
            return true;
        }
        class_1735 slot = method_2386(mouseX, mouseY);
        boolean outside = this.method_2381(mouseX, mouseY, field_2776, field_2800, button);
        int slotId = outside ? -999 : slot != null ? slot.field_7874 : -1;
        if (slotId != -1) {
            boolean shift = class_3675.method_15987(field_22787.method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_SHIFT);
            method_2383(slot, slotId, button, shift && slotId != -999 ? class_1713.field_7794 : class_1713.field_7790);
        }
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return !this.method_2381(mouseX, mouseY, field_2776, field_2800, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return method_2384(keyCode, scanCode);
    }

    /** A keyboard key bound to the swap-hand or a hotbar key swaps the hovered slot, addressed by its id. */
    protected boolean method_2384(int keyCode, int scanCode) {
        int button = swapButton(key -> key.method_1417(keyCode, scanCode));
        if (button >= 0 && field_2787 != null && field_2797.method_34255().method_7960()) {
            method_2383(field_2787, field_2787.field_7874, button, class_1713.field_7791);
            return true;
        }
        return false;
    }

    /** A mouse button bound to the swap-hand or a hotbar key swaps the hovered slot, addressed by its id. */
    private void method_30107(int mouseButton) {
        int button = swapButton(key -> key.method_1433(mouseButton));
        if (button >= 0 && field_2787 != null && field_2797.method_34255().method_7960()) {
            method_2383(field_2787, field_2787.field_7874, button, class_1713.field_7791);
        }
    }

    /** The swap click's button for the first of the options' keys that matches: 40 (offhand), 0-8 (hotbar) or -1. */
    private int swapButton(java.util.function.Predicate<class_304> matches) {
        if (matches.test(field_22787.swapHandsKey)) {
            return 40;
        }
        for (int i = 0; i < 9; i++) {
            if (matches.test(field_22787.hotbarKeys[i])) {
                return i;
            }
        }
        return -1;
    }

    /** A click as the game's interaction manager sends it: applied to this menu and the server's. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_22787.clickSlot(field_2797, slotId, button, actionType);
    }
}
