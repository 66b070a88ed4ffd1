// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222): a player on the server; its tick sends
// menu updates and runs its status effects down.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, String name) {
        super(server.method_30002(), name);
    }

    /** Opening a menu shows it on the player's client, which then receives its contents. */
    @Override
    public void openMenu(class_1703 menu) {
        super.openMenu(menu);
        class_310 client = class_310.clientOf(this);
        if (client != null) {
            client.onServerMenuOpened(menu);
        }
    }

    /** As in the game, the menu updates come before the living entity's tick (with the mods' hooks on it). */
    @Override
    public void method_5773() {
        if (field_7512 != field_7498) {
            field_7498.method_7623();
        }
        field_7512.method_7623();
        super.method_5773();
        tickStatusEffects();
    }
}
