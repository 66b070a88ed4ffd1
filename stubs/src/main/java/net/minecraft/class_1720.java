// Stand-in for Minecraft 1.21.1's AbstractFurnaceScreenHandler (class_1720): input 0, fuel 1, output 2,
// then the player's slots; it keeps its recipe type in a field, as the game does.
package net.minecraft;

public abstract class class_1720 extends class_1703 {
    private final class_3956<class_1860<class_9695>> field_17292;
    private final class_1937 world;

    @SuppressWarnings("unchecked")
    protected class_1720(class_3956<?> recipeType, int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(syncId);
        this.field_17292 = (class_3956<class_1860<class_9695>>) (class_3956<?>) recipeType;
        this.world = playerInventory.field_7546.method_37908();
        method_7621(new class_1735(inventory, 0, 56, 17));
        method_7621(new class_1717(inventory, 1, 56, 53));
        method_7621(new class_1735(inventory, 2, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        class_1707.addPlayerSlots(this, playerInventory, 84);
    }

    static boolean isFuel(class_1799 stack) {
        // Only this one item counts as fuel here, unlike the game, which accepts every item on its
        // fuel list.
        return stack.method_7909() == class_1802.field_8713;
    }

    boolean isSmeltable(class_1799 stack) {
        return world.method_8433().method_8132(field_17292, new class_9696(stack), world).isPresent();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        return quickMoveWith(slotIndex, stack -> {
            if (slotIndex < 3) {
                return method_7616(stack, 3, 39, true);
            } else if (isSmeltable(stack)) {
                return method_7616(stack, 0, 1, false);
            } else if (isFuel(stack)) {
                return method_7616(stack, 1, 2, false);
            }
            return slotIndex < 30 ? method_7616(stack, 30, 39, false) : slotIndex < 39 && method_7616(stack, 3, 30, false);
        });
    }
}
