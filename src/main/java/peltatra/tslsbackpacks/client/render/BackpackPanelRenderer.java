/*
 * Draws two pieces of the inventory screen for the equipped backpack: an 18-pixel slot background
 * at the menu's equip-slot position, and a tier-specific storage panel attached to the left of the
 * container. The menu supplies the positions and owner through BackpackMenuExtension, and the
 * backpack tier supplies the texture and panel size.
 */
package peltatra.tslsbackpacks.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;

/** Renders the equip slot background and the attached storage panel. */
@Environment(EnvType.CLIENT)
public final class BackpackPanelRenderer {
    private BackpackPanelRenderer() {}

    public static void renderEquipSlotBackground(BackpackMenuExtension menu, class_332 graphics, int left, int top) {
        // The region and the texture are both 18 by 18, so the whole texture is drawn once at its
        // native size.
        class_2960 slotTex = class_2960.method_60655("tslsbackpacks", "textures/gui/slot.png");
        graphics.method_25290(slotTex, left + menu.tsls$getBackpackEquipSlotX(), top + menu.tsls$getBackpackEquipSlotY(), 0, 0, 18, 18, 18, 18);
    }

    /**
     * Exits without drawing when the config flag is off, the menu has no owner, or the owner has
     * no backpack equipped.
     */
    public static void renderStoragePanel(class_332 graphics, int left, int top, int imageWidth, int imageHeight, boolean configShowGui, BackpackMenuExtension menu) {
        if (!configShowGui) return;
        class_1657 owner = menu.tsls$getOwner();
        if (owner == null) return;
        class_1799 backpack = BackpackEquipped.get(owner);
        if (!(backpack.method_7909() instanceof BackpackItem backpackItem)) return;

        class_2960 guiTexture = backpackItem.getTier().getGuiTexture();
        BackpackTier tier = backpackItem.getTier();
        int guiW = tier.getGuiWidth();
        int guiH = tier.getGuiHeight();
        // Puts the panel's right edge one pixel left of the container. For example, left 100, guiW
        // 80 and an X offset of 0 give 19, so the panel covers 19 to 98 and leaves column 99
        // empty.
        int attachedX = left - guiW - 1 + menu.tsls$getBackpackGuiX();
        // Y reference derived from a standard 166px-high inventory centered in the screen.
        int panelTopY = top + (imageHeight - 166) / 2 + 3;
        // Tiers with a bundle row line up with panelTopY, raised by the slot inset. Other tiers
        // are centred on the container: with top 50, imageHeight 166 and guiH 100, that gives 50 +
        // 33 = 83 before the Y offset.
        int attachedY = tier.hasBundleRow()
            ? (panelTopY - BackpackTier.GUI_TEXTURE_SLOT_INSET_Y + menu.tsls$getBackpackGuiY())
            : (top + (imageHeight - guiH) / 2 + menu.tsls$getBackpackGuiY());
        graphics.method_25290(guiTexture, attachedX, attachedY, 0, 0, guiW, guiH, guiW, guiH);
    }
}
