// Stand-in for Minecraft 1.21.1's ShulkerBoxScreenHandler (class_1733): 27 shulker box slots, then the
// player's.
package net.minecraft;

public class class_1733 extends class_1703 {
    public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(syncId);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                method_7621(new class_1736(inventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }
        class_1707.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true in this stub; in the game it asks the box's inventory whether the player may
        // use it.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        return quickMoveWith(slotIndex, stack -> slotIndex < 27 ? method_7616(stack, 27, field_7761.size(), true) : method_7616(stack, 0, 27, false));
    }
}
