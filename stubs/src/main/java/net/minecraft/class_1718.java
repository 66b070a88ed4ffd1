// Stand-in for Minecraft 1.21.1's EnchantmentScreenHandler (class_1718): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1718 extends class_1703 {
    protected class_1718(int syncId) {
        super(syncId);
    }
}
