// Stand-in for Minecraft 1.21.1's FurnaceFuelSlot (class_1717): the furnace's fuel slot.
package net.minecraft;

public class class_1717 extends class_1735 {
    public class_1717(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return class_1720.isFuel(stack);
    }
}
