// Stand-in for Minecraft 1.21.1's StonecutterScreenHandler (class_3971): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_3971 extends class_1703 {
    protected class_3971(int syncId) {
        super(syncId);
    }
}
