package peltatra.tslsbackpacks.util;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;

/**
 * Shared client-side helpers for backpack-aware screen rendering and hit-testing.
 *
 * <p>Expanded screens extend beyond the original vanilla bounds, so click and overlay checks
 * need a single authority for whether the backpack panel is currently visible and where it is drawn.
 */
public final class BackpackScreenHelper {

    private BackpackScreenHelper() {
    }

    /**
     * Reports whether the backpack side panel should be rendered for the current screen state.
     *
     * @param handler active container handler for the current screen
     * @param inventory player inventory used to resolve the locally equipped backpack
     * @return {@code true} when the backpack panel is active and visible
     */
    public static boolean shouldRenderBackpackPanel(class_1703 handler, class_1661 inventory) {
        // All four conditions must hold: a backpack is attached, the panel is visible, the
        // inventory has a player, and that player has a backpack equipped.
        if (!(handler instanceof BackpackMenuExtension backpackMenu) || !backpackMenu.tsls$isBackpackAttached()) {
            return false;
        }
        if (!backpackMenu.tsls$isBackpackPanelVisible()) {
            return false;
        }
        class_1657 player = inventory.field_7546;
        // Without a player on the inventory no equipped backpack can be resolved, so no panel is
        // drawn.
        if (player == null) {
            return false;
        }
        class_1799 equipped = BackpackEquipped.get(player);
        return equipped.method_7909() instanceof BackpackItem;
    }

    /**
     * Adjusts outside-click detection to account for the rendered backpack panel area.
     *
     * @param outsideOriginalBounds whether the click is outside the original vanilla container bounds
     * @param mouseX current mouse X position in screen space
     * @param mouseY current mouse Y position in screen space
     * @param left original container left edge in screen space
     * @param top original container top edge in screen space
     * @param backgroundWidth original container width
     * @param backgroundHeight original container height
     * @param shouldRenderBackpackPanel whether the backpack panel is currently visible
     * @param menu backpack-aware menu used to read configured panel offsets
     * @param inventory player inventory used to resolve the equipped backpack tier
     * @return {@code true} only when the click is truly outside both the base screen and panel
     */
    public static boolean isClickOutsideExtendedBounds(
            boolean outsideOriginalBounds,
            double mouseX,
            double mouseY,
            int left,
            int top,
            int backgroundWidth,
            int backgroundHeight,
            boolean shouldRenderBackpackPanel,
            BackpackMenuExtension menu,
            class_1661 inventory
    ) {
        // With no panel drawn, the vanilla result stands unchanged.
        if (!shouldRenderBackpackPanel) {
            return outsideOriginalBounds;
        }

        class_1657 player = inventory.field_7546;
        if (player == null) {
            return outsideOriginalBounds;
        }

        class_1799 equipped = BackpackEquipped.get(player);
        if (!(equipped.method_7909() instanceof BackpackItem backpackItem)) {
            return outsideOriginalBounds;
        }

        BackpackTier tier = backpackItem.getTier();
        int width = tier.getGuiWidth();
        int height = tier.getGuiHeight();
        // The panel's right edge sits one pixel left of the container before the offset. Example:
        // left 100 and width 80 give backpackX 19, so the panel covers x 19 to 98.
        int backpackX = left - width - 1 + menu.tsls$getBackpackGuiX();

        // Recreate the vertical alignment used when the backpack panel is drawn.
        int slotAnchorY = top + (backgroundHeight - 166) / 2 + 3;
        int backpackY;
        if (tier.hasBundleRow()) {
            // With a bundle row the panel follows the slot anchor instead of being centered.
            // Example: an anchor of 71 and a zero offset give 64.
            backpackY = slotAnchorY - BackpackTier.GUI_TEXTURE_SLOT_INSET_Y + menu.tsls$getBackpackGuiY();
        } else {
            // Otherwise the panel is centered on the container. Example: top 50, backgroundHeight
            // 166 and height 100 give 83.
            backpackY = top + (backgroundHeight - height) / 2 + menu.tsls$getBackpackGuiY();
        }

        // Bounds are half-open, matching the pixel range the panel covers.
        boolean inBackpackArea = mouseX >= backpackX && mouseX < backpackX + width && mouseY >= backpackY && mouseY < backpackY + height;
        // A click counts as outside only when it misses both the container and the panel.
        return outsideOriginalBounds && !inBackpackArea;
    }
}
