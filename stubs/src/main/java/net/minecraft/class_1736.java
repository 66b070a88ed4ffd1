// Stand-in for Minecraft 1.21.1's ShulkerBoxSlot (class_1736): refuses items that cannot be nested.
package net.minecraft;

public class class_1736 extends class_1735 {
    public class_1736(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_7909().method_31568();
    }
}
