/*
 * Static helpers for backpack menus: a null-tolerant player flag test, a test for the two backpack
 * slot types, and a routine that hides the backpack panel and its slots on the player's field_7498
 * handler.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

public final class BackpackCreativeHelper {
    private BackpackCreativeHelper() {}

    /**
     * True only when the player is non-null and its method_31549() flag field_7477 is set; a null
     * player gives false instead of throwing.
     */
    public static boolean isCreativePlayer(class_1657 player) {
        return player != null && player.method_31549().field_7477;
    }

    public static boolean isBackpackSlot(class_1735 slot) {
        return slot instanceof BackpackStorageSlot || slot instanceof BackpackEquipSlot;
    }

    /**
     * Does nothing for a null player or when field_7498 does not implement BackpackMenuExtension;
     * otherwise it clears the panel flag and then hides the slots through BackpackSlotLayout.
     */
    public static void suppressPlayerBackpackMenu(class_1657 player) {
        if (player == null) {
            return;
        }
        class_1703 handler = player.field_7498;
        if (handler instanceof BackpackMenuExtension extension) {
            extension.tsls$setBackpackPanelVisible(false);
            BackpackSlotLayout.hideBackpackSlots(handler);
        }
    }
}
