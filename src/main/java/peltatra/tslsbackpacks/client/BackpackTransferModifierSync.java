/*
 * Tells the server whether the transfer-modifier binding is currently held. register installs the
 * polling method as the probe that BackpackTransferModifier uses on the client, clears the state
 * on disconnect, and checks the key at the start of every client tick. A packet is sent only when
 * the held state differs from the last one sent, and syncNow() sends regardless of that.
 */
package peltatra.tslsbackpacks.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import peltatra.tslsbackpacks.network.BackpackTransferModifierPayload;
import peltatra.tslsbackpacks.preference.BackpackTransferModifier;

@Environment(EnvType.CLIENT)
public final class BackpackTransferModifierSync {
    /**
     * Holds the last value sent to the server. It is reset to false on disconnect, so after
     * joining again a held key is sent on the first tick, and a released key sends nothing.
     */
    private static boolean lastSentHeld;

    private BackpackTransferModifierSync() {
    }

    public static void register() {
        BackpackTransferModifier.setClientHeldProbe(BackpackTransferModifierSync::isTransferModifierDown);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            lastSentHeld = false;
            if (client.field_1724 != null) {
                BackpackTransferModifier.clear(client.field_1724);
            }
        });
        ClientTickEvents.START_CLIENT_TICK.register(client -> syncNow(false));
    }

    /**
     * Reads the device directly through the window handle. Keyboard bindings go through
     * class_3675.method_15987 and mouse bindings through glfwGetMouseButton; any other binding
     * type, or a binding equal to class_3675.field_16237, counts as not held.
     */
    public static boolean isTransferModifierDown() {
        class_310 client = class_310.method_1551();
        if (client == null || BackpackKeyBindings.TRANSFER_MODIFIER == null) return false;

        class_3675.class_306 bound = KeyBindingHelper.getBoundKeyOf(BackpackKeyBindings.TRANSFER_MODIFIER);
        if (bound == class_3675.field_16237) return false;

        long handle = client.method_22683().method_4490();
        return switch (bound.method_1442()) {
            case field_1668 -> class_3675.method_15987(handle, bound.method_1444());
            case field_1672 -> GLFW.glfwGetMouseButton(handle, bound.method_1444()) == GLFW.GLFW_PRESS;
            default -> false;
        };
    }

    public static void syncNow() {
        syncNow(true);
    }

    /**
     * Does nothing without a player or a method_1562 connection. Example: the last value sent was
     * false and the key is now held, so true is sent; on the next tick it is still held, so
     * nothing is sent, unless force is set.
     */
    private static void syncNow(boolean force) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.method_1562() == null) return;

        boolean held = isTransferModifierDown();
        if (!force && held == lastSentHeld) return;
        lastSentHeld = held;

        ClientPlayNetworking.send(new BackpackTransferModifierPayload(held));
    }
}
