// Stand-in for Minecraft 1.21.1's SidedInventory (class_1278): what hoppers ask before inserting.
package net.minecraft;

public interface class_1278 extends class_1263 {
    boolean method_5492(int slot, class_1799 stack, class_2350 direction);
}
