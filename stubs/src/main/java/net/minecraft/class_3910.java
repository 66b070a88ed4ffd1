// Stand-in for Minecraft 1.21.1's CartographyTableScreenHandler (class_3910): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_3910 extends class_1703 {
    protected class_3910(int syncId) {
        super(syncId);
    }
}
