// Stand-in for Minecraft 1.21.1's LecternScreenHandler (class_3916): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_3916 extends class_1703 {
    protected class_3916(int syncId) {
        super(syncId);
    }
}
