// Stand-in for Minecraft 1.21.1's HopperScreenHandler (class_1722): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1722 extends class_1703 {
    protected class_1722(int syncId) {
        super(syncId);
    }
}
