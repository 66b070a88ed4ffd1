// Stand-in for Fabric API's ClientPlayNetworking: a payload is encoded with the codec registered for its
// id, and the server's receiver gets it decoded, with the sending server player, as on an integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(class_8710 payload) {
        class_634 handler = class_310.method_1551().method_1562();
        if (handler == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_2960 id = payload.method_56479().comp_2242();
        class_9139 codec = PayloadTypeRegistry.playC2S().get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Packet type " + id + " is not registered");
        }
        class_9129 out = new class_9129();
        codec.encode(out, payload);
        class_8710 received = (class_8710) codec.decode(new class_9129(out.toByteArray()));
        ServerPlayNetworking.PlayPayloadHandler receiver = ServerPlayNetworking.getReceiver(id);
        if (receiver != null) {
            receiver.receive(received, new ServerPlayNetworking.Context(handler.serverPlayer));
        }
    }
}
