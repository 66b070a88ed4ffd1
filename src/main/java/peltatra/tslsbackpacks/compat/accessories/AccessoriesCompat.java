/*
 * Listens for Accessories slot changes and keeps the player's equipped-backpack state in line with
 * the "back" slot. init must be called to register the listener. Each qualifying change notifies
 * the open menu on the server side and then sets or clears BackpackEquipped, after which
 * AccessoriesBridge refreshes the synced attachment.
 */
package peltatra.tslsbackpacks.compat.accessories;

import io.wispforest.accessories.api.events.AccessoryChangeCallback;
import io.wispforest.accessories.api.events.SlotStateChange;
import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;

/**
 * Accessories hooks: syncs changes of the "back" slot onto {@link BackpackEquipped}.
 */
public final class AccessoriesCompat {
    private AccessoriesCompat() {}

    public static void init() {
        AccessoryChangeCallback.EVENT.register(AccessoriesCompat::onAccessoryChange);
    }

    private static void onAccessoryChange(class_1799 previousStack, class_1799 currentStack, SlotReference reference, SlotStateChange stateChange) {
        // Changes on entities that are not players are ignored.
        if (!(reference.entity() instanceof class_1657 player)) {
            return;
        }
        // Only the slot named "back" is tracked, so backpacks in other accessory slots never
        // update the equipped state.
        if (!"back".equals(reference.slotName())) {
            return;
        }

        // Null stacks from the event become the empty stack, so the checks below need no null
        // tests.
        class_1799 previous = previousStack == null ? class_1799.field_8037 : previousStack;
        class_1799 current = currentStack == null ? class_1799.field_8037 : currentStack;

        // The menu is told about every back-slot swap, but only on the logical server and only
        // when the player's menu implements the extension.
        if (!player.method_37908().method_8608() && player.field_7498 instanceof BackpackMenuExtension ext) {
            ext.tsls$onBackSlotSwapped(previous, current);
        }

        // A new backpack takes priority, so swapping one backpack for another records the new one
        // and skips the clearing branch.
        if (current.method_7909() instanceof BackpackItem) {
            BackpackEquipped.set(player, current);
            AccessoriesBridge.syncAttachment(player);
            return;
        }
        // State is cleared only when a backpack left the slot. Swaps between two non-backpack
        // items leave it untouched.
        if (previous.method_7909() instanceof BackpackItem) {
            BackpackEquipped.set(player, class_1799.field_8037);
            AccessoriesBridge.syncAttachment(player);
        }
    }
}
