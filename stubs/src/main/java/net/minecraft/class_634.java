// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler (class_634): the client's end of its connection
// to the integrated server, joined to the server player it stands for.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    public final MinecraftServer server;
    public final class_3222 serverPlayer;

    public class_634(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
    }
}
