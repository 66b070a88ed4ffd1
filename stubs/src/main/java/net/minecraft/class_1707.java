// Stand-in for Minecraft 1.21.1's GenericContainerScreenHandler (class_1707): a chest's rows, then the 36
// player slots; shift-click as the game does it.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(syncId);
        this.inventory = inventory;
        this.rows = rows;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < 9; j++) {
                method_7621(new class_1735(inventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }
        addPlayerSlots(this, playerInventory, 103 + (rows - 4) * 18);
    }

    /** The 27 main slots, then the hotbar, as every container menu adds them. */
    static void addPlayerSlots(class_1703 menu, class_1661 playerInventory, int top) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                menu.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, top + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            menu.method_7621(new class_1735(playerInventory, i, 8 + i * 18, top + 58));
        }
    }

    public class_1263 method_7629() {
        return inventory;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true, unlike the game, which asks the container inventory whether the player may
        // use it.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        return quickMoveWith(slotIndex, stack -> slotIndex < rows * 9
                ? method_7616(stack, rows * 9, field_7761.size(), true)
                : method_7616(stack, 0, rows * 9, false));
    }
}
