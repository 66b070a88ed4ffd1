/*
 * Wires the two client-to-server payloads into Fabric networking. registerPayloadTypes registers
 * their codecs, and registerServer calls it first, then installs a receiver for each payload and a
 * disconnect hook. The disconnect hook removes the player's modifier entry, so held state does not
 * outlive the connection.
 */
package peltatra.tslsbackpacks.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import peltatra.tslsbackpacks.preference.BackpackPanelPreference;
import peltatra.tslsbackpacks.preference.BackpackTransferModifier;
import peltatra.tslsbackpacks.util.BackpackPanelVisibility;

public final class BackpackNetworking {
    private static boolean payloadTypesRegistered;

    private BackpackNetworking() {
    }

    /** 注册 C2S 载荷类型（重复调用时只注册一次）。 */
    public static void registerPayloadTypes() {
        if (payloadTypesRegistered) {
            return;
        }
        // The flag is set before registering, so only the first call registers and later calls
        // return early.
        payloadTypesRegistered = true;
        PayloadTypeRegistry.playC2S().register(BackpackPanelTogglePayload.ID, BackpackPanelTogglePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BackpackTransferModifierPayload.ID, BackpackTransferModifierPayload.CODEC);
    }

    /** 注册服务端载荷接收器，并在玩家断线时清除其修饰键状态。 */
    public static void registerServer() {
        registerPayloadTypes();

        ServerPlayNetworking.registerGlobalReceiver(BackpackPanelTogglePayload.ID, (payload, context) -> {
            // The toggle runs on the executor from method_5682 rather than on the receiving
            // thread, and it stores the preference before applying it to the open menu.
            context.player().method_5682().execute(() -> {
                BackpackPanelPreference.setExpanded(context.player(), payload.expanded());
                BackpackPanelVisibility.applyToMenu(context.player(), payload.expanded());
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(BackpackTransferModifierPayload.ID, (payload, context) -> {
            // Written directly on the receiving thread with no scheduling step; HELD is a
            // ConcurrentHashMap, so this write can run alongside reads.
            BackpackTransferModifier.setHeld(context.player(), payload.held());
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            BackpackTransferModifier.clear(handler.field_14140);
        });
    }
}
