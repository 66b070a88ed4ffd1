// Stand-in for Minecraft 1.21.1's PlayerInventory (class_1661): main (36), armor (4) and offhand (1), with
// every slot-indexed call walking field_7543 list by list, as the game does.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> field_7543;
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7543 = List.of(field_7547, field_7548, field_7544);
        this.field_7546 = player;
    }

    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    public boolean method_5442() {
        for (class_1799 stack : field_7547) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        for (class_1799 stack : field_7548) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        for (class_1799 stack : field_7544) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    private class_2371<class_1799> listOf(int slot) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot < list.size()) {
                return list;
            }
            slot -= list.size();
        }
        return null;
    }

    private int indexIn(int slot) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot < list.size()) {
                return slot;
            }
            slot -= list.size();
        }
        return -1;
    }

    public class_1799 method_5438(int slot) {
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        return list == null ? class_1799.field_8037 : list.get(indexIn(slot));
    }

    public void method_5447(int slot, class_1799 stack) {
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        if (list != null) {
            list.set(indexIn(slot), stack);
        }
    }

    public class_1799 method_5434(int slot, int amount) {
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        return list == null ? class_1799.field_8037 : class_1262.method_5430(list, indexIn(slot), amount);
    }

    public class_1799 method_5441(int slot) {
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        return list == null ? class_1799.field_8037 : class_1262.method_5428(list, indexIn(slot));
    }

    /**
     * Does nothing, unlike the game, which counts each call as a change to the inventory.
     */
    public void method_5431() {
    }

    /**
     * Always true, unlike the game, which refuses once the owning player is removed or the user is
     * too far from it.
     */
    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        for (class_2371<class_1799> list : field_7543) {
            list.clear();
        }
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    /** Pick-block: the selected hotbar slot swaps with the given slot. */
    public void method_7365(int slot) {
        // Swaps with the slot selected now, unlike the game, which first moves the selection to a
        // hotbar slot fit for swapping.
        class_1799 hotbar = field_7547.get(field_7545);
        field_7547.set(field_7545, method_5438(slot));
        method_5447(slot, hotbar);
    }

    /** Inserts into one slot (-1: merge into main, then its empty slots); true if anything went in. */
    public boolean method_7367(int slot, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        if (slot >= 0) {
            addTo(slot, stack);
        } else {
            // With slot -1 this merges into main only, unlike the game, which tries the selected
            // hotbar slot and then the offhand first.
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                if (!field_7547.get(i).method_7960()) {
                    addTo(i, stack);
                }
            }
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                if (field_7547.get(i).method_7960()) {
                    addTo(i, stack);
                }
            }
        }
        return stack.method_7947() < before;
    }

    public boolean method_7394(class_1799 stack) {
        return method_7367(-1, stack);
    }

    private void addTo(int slot, class_1799 stack) {
        class_1799 current = method_5438(slot);
        if (current.method_7960()) {
            method_5447(slot, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
        } else if (class_1799.method_31577(current, stack)) {
            int moved = Math.min(stack.method_7947(), current.method_7914() - current.method_7947());
            if (moved > 0) {
                current.method_7933(moved);
                stack.method_7934(moved);
            }
        }
    }

    public class_2499 method_7384(class_2499 nbtList) {
        write(nbtList, field_7547, 0);
        write(nbtList, field_7548, 100);
        write(nbtList, field_7544, 150);
        return nbtList;
    }

    private void write(class_2499 nbtList, class_2371<class_1799> list, int offset) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).method_7960()) {
                class_2487 compound = new class_2487();
                compound.method_10567("Slot", (byte) (offset + i));
                nbtList.add(list.get(i).method_57376(field_7546.method_56673(), compound));
            }
        }
    }

    public void method_7397(class_2499 nbtList) {
        field_7547.clear();
        field_7548.clear();
        field_7544.clear();
        for (int i = 0; i < nbtList.size(); i++) {
            class_2487 compound = (class_2487) nbtList.method_10534(i);
            int slot = compound.method_10571("Slot") & 255;
            class_1799 stack = class_1799.method_57360(field_7546.method_56673(), compound).orElse(class_1799.field_8037);
            if (slot < field_7547.size()) {
                field_7547.set(slot, stack);
            } else if (slot >= 100 && slot < 100 + field_7548.size()) {
                field_7548.set(slot - 100, stack);
            } else if (slot >= 150 && slot < 150 + field_7544.size()) {
                field_7544.set(slot - 150, stack);
            }
        }
    }

    /** Drops and clears every list in field_7543. */
    public void method_7388() {
        for (List<class_1799> list : field_7543) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    field_7546.method_7329(stack, true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }
}
