// Stand-in for Minecraft 1.21.1's Generic3x3ContainerScreenHandler (class_1716): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1716 extends class_1703 {
    protected class_1716(int syncId) {
        super(syncId);
    }
}
