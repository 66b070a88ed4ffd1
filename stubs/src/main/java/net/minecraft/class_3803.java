// Stand-in for Minecraft 1.21.1's GrindstoneScreenHandler (class_3803): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_3803 extends class_1703 {
    protected class_3803(int syncId) {
        super(syncId);
    }
}
