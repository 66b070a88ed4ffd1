/*
 * Finds the worn backpack's stack list inside a player inventory and turns it into a flat slot
 * index, using the PlayerInventoryBackpack view. migrateFromAttachment uses that index to copy a
 * backpack held in the player attachment into the inventory slot, but only when Accessories is
 * absent.
 */
package peltatra.tslsbackpacks.inventory;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;

/**
 * Finds the player inventory index holding the worn backpack.
 */
public final class BackpackInventorySlot {

    public static final int NBT_SLOT = 200;

    private BackpackInventorySlot() {
    }

    public static int index(class_1661 inventory) {
        // Inventories that do not implement PlayerInventoryBackpack always give -1.
        if (inventory instanceof PlayerInventoryBackpack extra) {
            int index = 0;
            class_2371<class_1799> backpack = extra.tsls$getBackpackStacks();

            for (class_2371<class_1799> list : extra.tsls$getCombinedInventory()) {
                // Lists are matched by identity. For example, if the combined lists have sizes 36,
                // 4 and 1 and the backpack list is the third, the index is 40.
                if (list == backpack) {
                    return index;
                }
                index += list.size();
            }

            return -1;
        }

        return -1;
    }

    /** Copies the attached backpack into the inventory backpack slot when that slot holds no backpack. */
    public static void migrateFromAttachment(class_1657 player) {
        if (ModCompat.isAccessoriesLoaded()) {
            return;
        }

        int slot = index(player.method_31548());
        if (slot < 0) {
            return;
        }

        class_1799 current = player.method_31548().method_5438(slot);
        // A backpack already in the slot wins, and the attachment is ignored.
        if (current.method_7909() instanceof BackpackItem) {
            return;
        }

        class_1799 attached = player.getAttachedOrCreate(BackpackEquipped.EQUIPPED);
        if (attached.method_7909() instanceof BackpackItem) {
            // Only a copy is placed, and the attachment itself is left unchanged.
            player.method_31548().method_5447(slot, attached.method_7972());
        }
    }
}
