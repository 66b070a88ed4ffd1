// Stand-in for Minecraft 1.21.1's HorseScreenHandler (class_1724): saddle 0, armor 1, the chest's columns,
// then the 36 player slots.
package net.minecraft;

public class class_1724 extends class_1703 {
    private final class_1263 inventory;

    public class_1724(int syncId, class_1661 playerInventory, class_1263 inventory, class_1496 entity, int slotColumnCount) {
        super(syncId);
        this.inventory = inventory;
        method_7621(new class_1735(inventory, 0, 8, 18));
        method_7621(new class_1735(inventory, 1, 8, 36));
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < slotColumnCount; j++) {
                method_7621(new class_1735(inventory, 2 + j + i * slotColumnCount, 80 + j * 18, 18 + i * 18));
            }
        }
        class_1707.addPlayerSlots(this, playerInventory, 84);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true in this stub, unlike the game, which also checks that the horse is alive and
        // within the player's reach.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        int own = inventory.method_5439();
        return quickMoveWith(slotIndex, stack -> slotIndex < own ? method_7616(stack, own, own + 36, true) : method_7616(stack, 2, own, false));
    }
}
