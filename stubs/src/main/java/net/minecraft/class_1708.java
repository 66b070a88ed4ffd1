// Stand-in for Minecraft 1.21.1's BrewingStandScreenHandler (class_1708): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1708 extends class_1703 {
    protected class_1708(int syncId) {
        super(syncId);
    }
}
