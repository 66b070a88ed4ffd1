// The host's example run: starts the stand-in server with one player and the client, through the loader's
// agent, and prints what the mods registered.
package net.fabricmc.loader.impl;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        server.start();
        class_3222 player = server.join("Steve");
        class_310 client = class_310.method_1551();
        client.start();
        client.connect(server, player);
        server.tick();
        client.tick();

        System.out.println("Loader: " + FabricLoaderInfo.describe());
        for (var id : class_7923.field_41178.method_10235()) {
            if (!id.method_12836().equals("minecraft")) {
                var item = class_7923.field_41178.method_10223(id);
                System.out.println("Item " + id + " (max count " + item.method_7882() + (item.method_24358() ? ", fire-proof)" : ")"));
            }
        }
        class_7923.field_41174.method_10235().forEach(id -> System.out.println("Status effect " + id));
        class_7923.field_49658.method_10235().stream().filter(id -> !id.method_12836().equals("minecraft"))
                .forEach(id -> System.out.println("Item component " + id));
        AttachmentRegistry.ids().forEach(id -> System.out.println("Attachment " + id));
        PayloadTypeRegistry.playC2S().ids().forEach(id -> System.out.println("Client-to-server payload " + id
                + (ServerPlayNetworking.getReceiver(id) != null ? " (server receiver registered)" : "")));
        System.out.println("Player inventory slots: " + player.method_31548().method_5439());
        System.out.println("Player menu slots: " + player.field_7498.field_7761.size()
                + " (" + player.field_7498.field_7761.stream().map(slot -> slot.getClass().getSimpleName()).distinct().toList() + ")");
        System.out.println("Client player menu slots: " + client.field_1724.field_7498.field_7761.size());
    }

    private static final class FabricLoaderInfo {
        static String describe() {
            return StandInLoader.INSTANCE + ", config dir " + StandInLoader.INSTANCE.getConfigDir().toAbsolutePath();
        }
    }
}
