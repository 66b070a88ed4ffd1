// Stand-in for Minecraft 1.21.1's ScreenHandler (class_1703): a menu's slots, cursor stack, shift-click
// insertion and the click handling (pickup, quick-move, hotbar swap, throw outside), as the game does.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private class_1799 trackedCursor = class_1799.field_8037;
    private class_5916 syncHandler;

    protected class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }

    /** Takes a slot out with its tracked stack, as mods that rebuild slots do; other slots keep their ids. */
    protected void removeSlot(int index) {
        field_7761.remove(index);
        trackedStacks.remove(index);
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Shift-click as the menus do it: mover moves the slot's stack (in place); EMPTY when nothing moved. */
    protected class_1799 quickMoveWith(int slotIndex, java.util.function.Predicate<class_1799> mover) {
        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 result = stack.method_7972();
        if (!mover.test(stack)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return result;
    }

    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return true;
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    /** Sets where this menu's updates go and sends it every slot and the cursor, as the game does. */
    public void method_34248(class_5916 handler) {
        this.syncHandler = handler;
        // Sends each slot and then the cursor in separate calls, unlike the game, which sends all
        // slots, the cursor and the tracked properties in one call.
        for (int i = 0; i < field_7761.size(); i++) {
            trackedStacks.set(i, field_7761.get(i).method_7677().method_7972());
            handler.updateSlot(this, i, trackedStacks.get(i).method_7972());
        }
        trackedCursor = cursorStack.method_7972();
        handler.updateCursorStack(this, cursorStack.method_7972());
    }

    /** Sends the slots and cursor that changed since the last call to the sync handler. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(stack, trackedStacks.get(i))) {
                trackedStacks.set(i, stack.method_7972());
                if (syncHandler != null) {
                    syncHandler.updateSlot(this, i, stack.method_7972());
                }
            }
        }
        if (!class_1799.method_7973(cursorStack, trackedCursor)) {
            trackedCursor = cursorStack.method_7972();
            if (syncHandler != null) {
                syncHandler.updateCursorStack(this, cursorStack.method_7972());
            }
        }
    }

    /** Closing gives the cursor stack back to the player. */
    public void method_7595(class_1657 player) {
        // Runs for any player on either side, unlike the game, which does this only for a server
        // player and drops the stack instead when that player is dead or disconnected.
        if (!cursorStack.method_7960()) {
            if (!player.method_31548().method_7394(cursorStack)) {
                player.method_7329(cursorStack, false, false);
            }
            cursorStack = class_1799.field_8037;
        }
    }

    /** Moves the stack (in place) into slots [start, end): merging first, then the first empty slot. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        int i = fromLast ? endIndex - 1 : startIndex;
        if (stack.method_7946()) {
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 existing = slot.method_7677();
                if (!existing.method_7960() && class_1799.method_31577(stack, existing)) {
                    int total = existing.method_7947() + stack.method_7947();
                    int max = slot.method_7676(existing);
                    if (total <= max) {
                        stack.method_7939(0);
                        existing.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (existing.method_7947() < max) {
                        stack.method_7934(max - existing.method_7947());
                        existing.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        method_30010(slotIndex, button, actionType, player);
    }

    private void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1661 playerInventory = player.method_31548();
        if ((actionType == class_1713.field_7790 || actionType == class_1713.field_7794) && (button == 0 || button == 1)) {
            boolean left = button == 0;
            if (slotIndex == -999) {
                if (!cursorStack.method_7960()) {
                    player.method_7329(left ? cursorStack : cursorStack.method_7971(1), true, false);
                    if (left) {
                        cursorStack = class_1799.field_8037;
                    }
                }
            } else if (actionType == class_1713.field_7794) {
                if (slotIndex < 0) {
                    return;
                }
                class_1735 slot = field_7761.get(slotIndex);
                if (!slot.method_7674(player)) {
                    return;
                }
                class_1799 moved = method_7601(player, slotIndex);
                while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved)) {
                    moved = method_7601(player, slotIndex);
                }
            } else {
                if (slotIndex < 0) {
                    return;
                }
                class_1735 slot = field_7761.get(slotIndex);
                class_1799 slotStack = slot.method_7677();
                class_1799 cursor = cursorStack;
                // Goes straight to the slot logic, unlike the game, which first lets the slot's
                // stack and the cursor stack handle the click themselves, as bundles do.
                if (slotStack.method_7960()) {
                    if (!cursor.method_7960()) {
                        cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
                    }
                } else if (slot.method_7674(player)) {
                    if (cursor.method_7960()) {
                        int amount = left ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
                        Optional<class_1799> taken = slot.method_34264(amount, Integer.MAX_VALUE, player);
                        taken.ifPresent(stack -> {
                            cursorStack = stack;
                            slot.method_7667(player, stack);
                        });
                    } else if (slot.method_7680(cursor)) {
                        if (class_1799.method_31577(slotStack, cursor)) {
                            cursorStack = slot.method_32755(cursor, left ? cursor.method_7947() : 1);
                        } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                            cursorStack = slotStack;
                            slot.method_53512(cursor);
                        }
                    } else if (class_1799.method_31577(slotStack, cursor)) {
                        Optional<class_1799> taken = slot.method_34264(slotStack.method_7947(), cursor.method_7914() - cursor.method_7947(), player);
                        taken.ifPresent(stack -> {
                            cursor.method_7933(stack.method_7947());
                            slot.method_7667(player, stack);
                        });
                    }
                }
                slot.method_7668();
            }
        } else if (actionType == class_1713.field_7791 && (button >= 0 && button < 9 || button == 40)) {
            class_1799 hotbar = playerInventory.method_5438(button);
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 slotStack = slot.method_7677();
            if (hotbar.method_7960() && slotStack.method_7960()) {
                return;
            }
            if (hotbar.method_7960()) {
                if (slot.method_7674(player)) {
                    playerInventory.method_5447(button, slotStack);
                    slot.method_53512(class_1799.field_8037);
                    slot.method_7667(player, slotStack);
                }
            } else if (slotStack.method_7960()) {
                if (slot.method_7680(hotbar)) {
                    int max = slot.method_7676(hotbar);
                    if (hotbar.method_7947() > max) {
                        slot.method_53512(hotbar.method_7971(max));
                    } else {
                        playerInventory.method_5447(button, class_1799.field_8037);
                        slot.method_53512(hotbar);
                    }
                }
            } else if (slot.method_7674(player) && slot.method_7680(hotbar)) {
                int max = slot.method_7676(hotbar);
                if (hotbar.method_7947() > max) {
                    slot.method_53512(hotbar.method_7971(max));
                    slot.method_7667(player, slotStack);
                    if (!playerInventory.method_7394(slotStack)) {
                        player.method_7329(slotStack, true, false);
                    }
                } else {
                    playerInventory.method_5447(button, slotStack);
                    slot.method_53512(hotbar);
                    slot.method_7667(player, slotStack);
                }
            }
        }
    }
}
