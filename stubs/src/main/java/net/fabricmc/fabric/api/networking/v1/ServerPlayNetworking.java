// Stand-in for Fabric API's ServerPlayNetworking: global receivers of client-to-server payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /**
     * Takes any id here, while Fabric API also refuses ids with no codec registered in
     * PayloadTypeRegistry.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> PlayPayloadHandler<T> getReceiver(class_2960 id) {
        return (PlayPayloadHandler<T>) RECEIVERS.get(id);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
    }
}
