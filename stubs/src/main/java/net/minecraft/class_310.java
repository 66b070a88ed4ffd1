// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): the client's player, screen, window and
// connection to the integrated server; start() runs Fabric's client entrypoints (main ones first).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_1937 field_1687;
    private class_634 networkHandler;
    private final class_1041 window = new class_1041();
    private final class_918 itemRenderer = new class_918();

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public void start() {
        StandInLoader.initClient();
        dev.emi.emi.runtime.EmiStandIn.reload();
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    /** Joins the integrated server as the given server player. */
    public class_746 connect(MinecraftServer server, class_3222 serverPlayer) {
        field_1687 = new class_1937(true, server);
        field_1724 = new class_746(field_1687, serverPlayer.method_5820());
        field_1724.method_5826(serverPlayer.method_5667());
        networkHandler = new class_634(server, serverPlayer);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, payload -> { }, this);
        return field_1724;
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        networkHandler = null;
        field_1724 = null;
        field_1755 = null;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }

    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A slot click: predicted on the client's menu, then done by the server on its player's open menu. */
    public void clickSlot(class_1703 handler, int slotId, int button, class_1713 actionType) {
        handler.method_7593(slotId, button, actionType, field_1724);
        if (networkHandler != null) {
            class_3222 serverPlayer = networkHandler.serverPlayer;
            serverPlayer.field_7512.method_7593(slotId, button, actionType, serverPlayer);
        }
    }
}
