// Stand-in for Minecraft 1.21.1's ForgingScreenHandler (class_4861): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    protected class_4861(int syncId) {
        super(syncId);
    }
}
