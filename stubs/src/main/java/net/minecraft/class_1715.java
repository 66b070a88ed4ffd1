// Stand-in for Minecraft 1.21.1's CraftingInventory (class_1715): the crafting grid.
package net.minecraft;

public class class_1715 extends class_1277 {
    public class_1715(int width, int height) {
        super(width * height);
    }
}
