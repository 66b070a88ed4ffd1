// Stand-in for Minecraft 1.21.1's FurnaceScreenHandler (class_3858).
package net.minecraft;

public class class_3858 extends class_1720 {
    public class_3858(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3956.field_17546, syncId, playerInventory, inventory);
    }
}
