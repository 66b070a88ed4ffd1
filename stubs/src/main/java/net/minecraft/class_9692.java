// Stand-in for Minecraft 1.21.1's ArmorSlot (class_9692): a player armor slot for one equipment slot.
package net.minecraft;

public class class_9692 extends class_1735 {
    private final class_1304 field_51623;

    public class_9692(class_1263 inventory, class_1304 equipmentSlot, int index, int x, int y) {
        super(inventory, index, x, y);
        this.field_51623 = equipmentSlot;
    }

    @Override
    public int method_7675() {
        return 1;
    }
}
