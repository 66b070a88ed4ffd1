/*
 * Converts between a backpack's BACKPACK_CONTENTS component list and the fixed MAX_MENU_SLOTS menu
 * buffer. On read it also accepts a compact layout, where storage stacks and bundle stacks sit
 * back to back. That layout is spread out so the bundle stacks land at BUNDLE_SLOT_START.
 * commitStackToPlayer puts an updated backpack copy where the matching old stack sits, on the
 * cursor or in the inventory.
 */
package peltatra.tslsbackpacks.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;

/**
 * Reads/writes the backpack contents stored as {@link ModComponents#BACKPACK_CONTENTS}.
 */
public final class BackpackItemStacks {

    private BackpackItemStacks() {
    }

    public static void writeContents(class_1799 backpack, class_2371<class_1799> contents) {
        if (!(backpack.method_7909() instanceof BackpackItem)) {
            return;
        }

        // Exactly MAX_MENU_SLOTS copies are written, so contents must hold at least that many
        // entries.
        List<class_1799> stored = new ArrayList<>(BackpackTier.MAX_MENU_SLOTS);

        for (int i = 0; i < BackpackTier.MAX_MENU_SLOTS; i++) {
            stored.add(contents.get(i).method_7972());
        }

        backpack.method_57379(ModComponents.BACKPACK_CONTENTS, stored);
    }

    public static void readContents(class_1799 backpack, class_2371<class_1799> contents) {
        // The buffer is cleared first, so a non-backpack or a missing component reads as all
        // empty.
        for (int i = 0; i < contents.size(); i++) {
            contents.set(i, class_1799.field_8037);
        }

        if (!(backpack.method_7909() instanceof BackpackItem backpackItem)) {
            return;
        }

        BackpackTier tier = backpackItem.getTier();
        List<class_1799> stored = backpack.method_57824(ModComponents.BACKPACK_CONTENTS);

        if (stored == null) {
            return;
        }

        if (isLegacyCompactFormat(stored, tier)) {
            readLegacyCompact(stored, tier, contents);
            return;
        }

        // Entries beyond MAX_MENU_SLOTS are ignored, and null entries become empty stacks.
        for (int i = 0; i < BackpackTier.MAX_MENU_SLOTS && i < stored.size(); i++) {
            class_1799 stack = stored.get(i);
            contents.set(i, stack == null ? class_1799.field_8037 : stack.method_7972());
        }
    }

    private static boolean isLegacyCompactFormat(List<class_1799> stored, BackpackTier tier) {
        // The net rule is that the compact layout is used exactly when the stored list is no
        // longer than the tier's slot count. Say a tier has 30 slots: a list of 30 reads as
        // compact, and a list of 40 reads as the full layout.
        if (stored.size() > tier.getSlotCount() && stored.size() < BackpackTier.MAX_MENU_SLOTS) {
            return false;
        }

        return stored.size() <= tier.getSlotCount();
    }

    private static void readLegacyCompact(List<class_1799> stored, BackpackTier tier, class_2371<class_1799> contents) {
        for (int i = 0; i < tier.getStorageSlotCount() && i < stored.size(); i++) {
            class_1799 stack = stored.get(i);
            contents.set(i, stack == null ? class_1799.field_8037 : stack.method_7972());
        }

        for (int i = 0; i < tier.getBundleSlotCount(); i++) {
            int legacyIndex = tier.getStorageSlotCount() + i;
            // Say the storage count is 27. Bundle i = 1 then reads stored index 28 and goes to
            // menu index BUNDLE_SLOT_START + 1.
            int menuIndex = BackpackTier.BUNDLE_SLOT_START + i;
            // A list that ends early leaves the rest of the bundle slots empty.
            if (legacyIndex < stored.size()) {
                class_1799 stack = stored.get(legacyIndex);
                contents.set(menuIndex, stack == null ? class_1799.field_8037 : stack.method_7972());
            }
        }
    }

    /**
     * Replaces the first stack matching {@code identity} on the player's cursor or inventory
     * with a copy of {@code updated}.
     */
    public static void commitStackToPlayer(class_1657 player, class_1799 identity, class_1799 updated) {
        // If either stack is empty, nothing is changed.
        if (identity.method_7960() || updated.method_7960()) {
            return;
        }

        class_1703 handler = player.field_7512;

        if (handler != null) {
            class_1799 cursor = handler.method_34255();
            // The cursor is checked before the inventory. method_31577 compares item and
            // components but not the count.
            if (!cursor.method_7960() && class_1799.method_31577(cursor, identity)) {
                handler.method_34254(updated.method_7972());
                return;
            }
        }

        class_1263 inventory = player.method_31548();
        // Only the first match is replaced. If nothing matches, updated is placed nowhere.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960() && class_1799.method_31577(stack, identity)) {
                inventory.method_5447(i, updated.method_7972());
                return;
            }
        }
    }

    public static class_2371<class_1799> emptyMenuBuffer() {
        // Each call returns a new fixed-size list filled with the empty stack.
        return class_2371.method_10213(BackpackTier.MAX_MENU_SLOTS, class_1799.field_8037);
    }
}
