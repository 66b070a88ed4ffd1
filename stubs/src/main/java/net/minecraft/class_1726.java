// Stand-in for Minecraft 1.21.1's LoomScreenHandler (class_1726): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1726 extends class_1703 {
    protected class_1726(int syncId) {
        super(syncId);
    }
}
