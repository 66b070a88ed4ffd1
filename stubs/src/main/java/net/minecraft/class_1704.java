// Stand-in for Minecraft 1.21.1's BeaconScreenHandler (class_1704): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1704 extends class_1703 {
    protected class_1704(int syncId) {
        super(syncId);
    }
}
