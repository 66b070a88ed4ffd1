/*
 * Keeps a menu-sized buffer of stacks loaded from the player's equipped backpack. Every change
 * marks it dirty and, unless the world reports method_8608, writes it straight back. With
 * Accessories loaded, the write goes through the bridge. Otherwise the equipped stack is copied,
 * the contents are written into the copy, and the copy is put back in the equip slot. Reading and
 * writing of the component format is left to BackpackItemStacks.
 */
package peltatra.tslsbackpacks.inventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.compat.accessories.AccessoriesBridge;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;

/**
 * Live contents container for the backpack menu UI.
 */
public class BackpackContentsContainer implements class_1263 {

    private final class_1657 player;
    /**
     * Sized to BackpackTier.MAX_MENU_SLOTS whatever the tier, so bundle slots sit at fixed
     * indices.
     */
    private class_2371<class_1799> items = BackpackItemStacks.emptyMenuBuffer();
    /** True after the contents changed and have not yet been written to a backpack stack. */
    private boolean dirty;

    public BackpackContentsContainer(class_1657 player) {
        this.player = player;
        // Loading in the constructor means the slots reflect the equipped backpack before any menu
        // reads them.
        reloadFromEquippedStack();
    }

    public void reloadFromEquippedStack() {
        reloadFromStack(BackpackEquipped.get(player));
    }

    public void reloadFromStack(class_1799 backpack) {
        // A new list replaces the old one, so stacks already handed out from the previous buffer
        // are no longer part of it.
        this.items = BackpackItemStacks.emptyMenuBuffer();
        this.dirty = false;
        BackpackItemStacks.readContents(backpack, this.items);
    }

    public void saveToEquippedStack() {
        if (player.method_37908().method_8608()) {
            return;
        }

        // With Accessories loaded, the bridge writes the list directly and the equipped stack is
        // never read here.
        if (ModCompat.isAccessoriesLoaded()) {
            AccessoriesBridge.writeBackpackContents(player, items);
            AccessoriesBridge.syncAttachment(player);
            this.dirty = false;
            return;
        }

        class_1799 backpack = BackpackEquipped.get(player);
        saveToStack(backpack);
    }

    public void saveToStack(class_1799 backpack) {
        if (player.method_37908().method_8608()) {
            return;
        }

        // A stack that is not a backpack, including an empty one, stops the save and leaves dirty
        // as it was.
        if (!(backpack.method_7909() instanceof BackpackItem)) {
            return;
        }

        // The contents are written into a copy, and that copy then replaces the equipped stack.
        class_1799 updated = backpack.method_7972();
        BackpackItemStacks.writeContents(updated, this.items);
        this.dirty = false;
        returnUpdatedToEquippedSlot(updated);
    }

    private void returnUpdatedToEquippedSlot(class_1799 updated) {
        if (ModCompat.isAccessoriesLoaded()) {
            // If the bridge finds no equipped backpack, the updated copy is not stored anywhere.
            AccessoriesBridge.findEquippedBackpackRef(player).ifPresent(ref -> ref.setStack(updated));
            AccessoriesBridge.syncAttachment(player);
            return;
        }

        tsls$writeDedicatedEquipSlot(updated);
    }

    private void tsls$writeDedicatedEquipSlot(class_1799 updated) {
        BackpackEquipped.set(player, updated);
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public class_2371<class_1799> copyItems() {
        class_2371<class_1799> copy = BackpackItemStacks.emptyMenuBuffer();
        for (int i = 0; i < this.items.size(); i++) {
            // Each stack is copied, so later edits to the container do not show up in the returned
            // list.
            copy.set(i, this.items.get(i).method_7972());
        }
        return copy;
    }

    @Override
    public int method_5439() {
        return this.items.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : this.items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(this.items, slot, amount);

        // A removal that yields nothing neither marks nor saves.
        if (!result.method_7960()) {
            method_5431();
        }

        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(this.items, slot);

        if (!result.method_7960()) {
            method_5431();
        }

        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        // The container is marked even when the same stack is set again.
        method_5431();
    }

    @Override
    public void method_5431() {
        this.dirty = true;
        // Because of this, dirty is cleared again almost at once when saving succeeds. Where the
        // check fails, dirty stays true until the next reload.
        if (!this.player.method_37908().method_8608()) {
            saveToEquippedStack();
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Any player is accepted.
        return true;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.set(i, class_1799.field_8037);
        }

        method_5431();
    }

    /** Clear slots without saving. */
    public void clearSlotsQuietly() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.set(i, class_1799.field_8037);
        }

        // isDirty now reports no pending change, yet a later save would write these empty slots.
        this.dirty = false;
    }
}
