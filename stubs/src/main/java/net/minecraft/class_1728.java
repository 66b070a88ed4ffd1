// Stand-in for Minecraft 1.21.1's MerchantScreenHandler (class_1728): a menu type the mod only tests for.
package net.minecraft;

public abstract class class_1728 extends class_1703 {
    protected class_1728(int syncId) {
        super(syncId);
    }
}
