// Stand-in for Minecraft 1.21.1's AbstractHorseEntity (class_1496): a horse with its inventory.
package net.minecraft;

public class class_1496 extends class_1309 {
    public final class_1277 items;

    public class_1496(class_1937 world, int chestColumns) {
        super(world);
        this.items = new class_1277(2 + chestColumns * 3);
    }
}
