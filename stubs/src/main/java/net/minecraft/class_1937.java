// Stand-in for Minecraft 1.21.1's World (class_1937): one side's world; it records the items dropped in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final boolean isClient;
    private final MinecraftServer server;
    public final List<class_1799> droppedItems = new ArrayList<>();
    /** The players in a client's world: its own and the copies of the others. */
    public final List<class_1657> players = new ArrayList<>();

    public class_1937(boolean isClient, MinecraftServer server) {
        this.isClient = isClient;
        this.server = server;
    }

    public boolean method_8608() {
        return isClient;
    }

    /** The server; null on the client. */
    public MinecraftServer method_8503() {
        return isClient ? null : server;
    }

    public class_1863 method_8433() {
        return server.method_3772();
    }
}
