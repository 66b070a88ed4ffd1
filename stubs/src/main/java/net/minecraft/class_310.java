// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): the client's player, screen, window, hotbar
// and swap-hand key options and connection to the integrated server; start() runs Fabric's client
// entrypoints (main ones first). Its player's menus get the server menus' slots and cursor, and its world
// holds copies of the other players.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.impl.attachment.AttachmentSync;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_1937 field_1687;
    private class_634 networkHandler;
    private final class_1041 window = new class_1041();
    private final class_918 itemRenderer = new class_918();
    private class_1007 playerRenderer;
    /** The options' hotbar keys (1-9) and swap-hand key (F). */
    public final class_304[] hotbarKeys = java.util.stream.IntStream.range(0, 9)
            .mapToObj(i -> new class_304("key.hotbar." + (i + 1), class_3675.class_307.field_1668, GLFW.GLFW_KEY_1 + i, "key.categories.inventory"))
            .toArray(class_304[]::new);
    public final class_304 swapHandsKey = new class_304("key.swapOffhand", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F, "key.categories.inventory");
    /** Where the server menus of this client's player send their slots and cursor. */
    private final class_5916 menuSync = new class_5916() {
        @Override
        public void updateSlot(class_1703 handler, int slot, class_1799 stack) {
            class_1703 menu = clientMenu(handler);
            if (menu != null && slot < menu.field_7761.size()) {
                menu.field_7761.get(slot).method_53512(stack);
            }
        }

        @Override
        public void updateCursorStack(class_1703 handler, class_1799 stack) {
            class_1703 menu = clientMenu(handler);
            if (menu != null) {
                menu.method_34254(stack);
            }
        }
    };

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** Runs the client entrypoints, then makes the entity renderers, letting mods add their features. */
    public void start() {
        StandInLoader.initClient();
        dev.emi.emi.runtime.EmiStandIn.reload();
        playerRenderer = new class_1007(new class_5617.class_5618());
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097, playerRenderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> feature) {
                        playerRenderer.method_4046((class_3887) feature);
                    }
                }, new class_5617.class_5618());
    }

    /** The renderer of player models. */
    public class_1007 playerRenderer() {
        return playerRenderer;
    }

    /** The client connected as the given server player, or null. */
    public static class_310 clientOf(class_3222 player) {
        class_310 client = instance;
        return client != null && client.networkHandler != null
                && client.networkHandler.serverPlayer.method_5667().equals(player.method_5667()) ? client : null;
    }

    /** This client's copy of the entity with the given id (a player in its world), or null. */
    public class_1297 clientEntity(java.util.UUID uuid) {
        return field_1687 == null ? null : field_1687.players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** The client's copy of a menu of the server player it is connected as, or null. */
    private class_1703 clientMenu(class_1703 serverMenu) {
        if (field_1724 == null || networkHandler == null) {
            return null;
        }
        class_3222 serverPlayer = networkHandler.serverPlayer;
        if (serverMenu == serverPlayer.field_7498) {
            return field_1724.field_7498;
        }
        return serverMenu == serverPlayer.field_7512 && field_1724.field_7512.field_7763 == serverMenu.field_7763 ? field_1724.field_7512 : null;
    }

    /** The server opened a menu for this client's player: the client makes its own copy and shows its screen. */
    public void onServerMenuOpened(class_1703 menu) {
        if (menu instanceof class_1707 chest) {
            int rows = chest.method_7629().method_5439() / 9;
            class_1707 copy = new class_1707(menu.field_7763, field_1724.method_31548(), new class_1277(rows * 9), rows);
            field_1724.openMenu(copy);
            method_1507(new class_476(copy, field_1724.method_31548()));
        }
        menu.method_34248(menuSync);
    }

    /** A key goes down or up on the window; a press is passed to the open screen, as the keyboard handler does. */
    public void onKey(int key, boolean down) {
        window.setKeyPressed(key, down);
        if (down && field_1755 != null) {
            field_1755.method_25404(key, 0, 0);
        }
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
        field_1687.players.add(field_1724);
        for (class_3222 other : server.getPlayers()) {
            if (other != serverPlayer) {
                class_745 copy = new class_745(field_1687, other.method_5820());
                copy.method_5826(other.method_5667());
                field_1687.players.add(copy);
            }
        }
        serverPlayer.field_7498.method_34248(menuSync);
        for (class_3222 player : server.getPlayers()) {
            AttachmentSync.sendAll(player, serverPlayer);
        }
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

    /**
     * A slot click: predicted on the client's menu, then done by the server on its player's open menu,
     * which then sends its changes, as the server does after each click packet.
     */
    public void clickSlot(class_1703 handler, int slotId, int button, class_1713 actionType) {
        handler.method_7593(slotId, button, actionType, field_1724);
        if (networkHandler != null) {
            class_3222 serverPlayer = networkHandler.serverPlayer;
            serverPlayer.field_7512.method_7593(slotId, button, actionType, serverPlayer);
            serverPlayer.field_7512.method_7623();
        }
    }
}
