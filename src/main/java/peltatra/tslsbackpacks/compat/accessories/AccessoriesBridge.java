/*
 * Finds the backpack stack in the Accessories containers of a player, reads it, and writes it
 * back. findEquippedBackpackRef scans every container's accessory inventory and returns a slot
 * handle. The other methods build on it to read the stack, to mirror a copy into the
 * BackpackEquipped.EQUIPPED attachment, and to save menu contents into the backpack before
 * refreshing that attachment.
 */
package peltatra.tslsbackpacks.compat.accessories;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.inventory.BackpackItemStacks;
import peltatra.tslsbackpacks.item.BackpackItem;

/**
 * Locates, reads and updates the backpack worn in an Accessories slot.
 */
public final class AccessoriesBridge {
    private AccessoriesBridge() {}

    /**
     * Returns empty when the player has no Accessories capability. Otherwise it returns the first
     * backpack found, taking containers in the order values() yields them.
     */
    public static Optional<EquippedBackpackRef> findEquippedBackpackRef(class_1657 player) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return Optional.empty();
        }
        for (AccessoriesContainer container : capability.getContainers().values()) {
            Optional<EquippedBackpackRef> found = findInInventory(container.getAccessories());
            if (found.isPresent()) {
                return found;
            }
        }
        return Optional.empty();
    }

    public static class_1799 findEquippedBackpack(class_1657 player) {
        return findEquippedBackpackRef(player).map(EquippedBackpackRef::getStack).orElse(class_1799.field_8037);
    }

    public static void syncAttachment(class_1657 player) {
        class_1799 equipped = findEquippedBackpack(player);
        // Stores a copy, so later in-place changes to the slot's stack do not reach the
        // attachment. It stores the empty stack when nothing is worn.
        player.setAttached(BackpackEquipped.EQUIPPED, equipped.method_7960() ? class_1799.field_8037 : equipped.method_7972());
    }

    /**
     * Does nothing when no backpack is worn. Otherwise it writes the contents into a copy of the
     * stack, puts that copy back into the slot through the ref, and then syncs the attachment so
     * it shows the new contents.
     */
    public static void writeBackpackContents(class_1657 player, class_2371<class_1799> menuItems) {
        Optional<EquippedBackpackRef> ref = findEquippedBackpackRef(player);
        if (ref.isEmpty()) {
            return;
        }
        class_1799 backpack = ref.get().getStack().method_7972();
        if (!(backpack.method_7909() instanceof BackpackItem)) {
            return;
        }
        BackpackItemStacks.writeContents(backpack, menuItems);
        ref.get().setStack(backpack);
        syncAttachment(player);
    }

    /**
     * Scans slots from index 0 and stops at the first backpack item, so if several are present,
     * later ones are never returned.
     */
    private static Optional<EquippedBackpackRef> findInInventory(class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() instanceof BackpackItem) {
                return Optional.of(new EquippedBackpackRef(inventory, i));
            }
        }
        return Optional.empty();
    }
}
