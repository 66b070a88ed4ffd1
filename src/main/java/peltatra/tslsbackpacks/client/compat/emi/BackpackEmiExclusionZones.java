/*
 * Computes the screen rectangle taken by the backpack panel so a recipe viewer can keep clear of
 * it. forHandledScreen returns an empty list unless four things hold: the local player exists, the
 * handler implements BackpackMenuExtension, BackpackScreenHelper says the panel should render, and
 * the equipped stack is a BackpackItem. When all hold, it returns a single Zone sized from that
 * item's tier.
 */
package peltatra.tslsbackpacks.client.compat.emi;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.util.BackpackScreenHelper;

@Environment(EnvType.CLIENT)
public final class BackpackEmiExclusionZones {
    private BackpackEmiExclusionZones() {
    }

    @Environment(EnvType.CLIENT)
    public record Zone(int x, int y, int width, int height) {
    }

    public static List<Zone> forHandledScreen(class_465<?> screen, int left, int top, int backgroundWidth,
            int backgroundHeight) {
        class_1703 handler = screen.method_17577();
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null || !(handler instanceof BackpackMenuExtension menu)) {
            return Collections.emptyList();
        }

        class_1661 inventory = player.method_31548();
        if (!BackpackScreenHelper.shouldRenderBackpackPanel(handler, inventory)) {
            return Collections.emptyList();
        }

        class_1799 equipped = BackpackEquipped.get(player);
        if (!(equipped.method_7909() instanceof BackpackItem backpackItem)) {
            return Collections.emptyList();
        }

        BackpackTier tier = backpackItem.getTier();
        int width = tier.getGuiWidth();
        int height = tier.getGuiHeight();
        // The panel sits to the left of the background with a one-pixel gap, shifted by the menu's
        // x offset. For example, left 100, width 80 and offset 0 give x = 100 - 80 - 1 = 19.
        int backpackX = left - width - 1 + menu.tsls$getBackpackGuiX();
        int slotAnchorY = top + (backgroundHeight - 166) / 2 + 3;
        // Bundle-row tiers align to a slot anchor. For example, top 50 and backgroundHeight 222
        // give an anchor of 50 + 28 + 3 = 81, from which the texture inset is taken. Other tiers
        // are centred vertically on the background.
        int backpackY = tier.hasBundleRow()
                ? slotAnchorY - BackpackTier.GUI_TEXTURE_SLOT_INSET_Y + menu.tsls$getBackpackGuiY()
                : top + (backgroundHeight - height) / 2 + menu.tsls$getBackpackGuiY();
        return List.of(new Zone(backpackX, backpackY, width, height));
    }
}
