/*
 * Creates the client's two key bindings under one shared category. Both fields stay null until
 * register runs, and BackpackTransferModifierSync checks for that null before it reads
 * TRANSFER_MODIFIER.
 */
package peltatra.tslsbackpacks.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class BackpackKeyBindings {
    public static final String CATEGORY = "key.category.tslsbackpacks";

    public static class_304 TOGGLE_PANEL;
    public static class_304 TRANSFER_MODIFIER;

    private BackpackKeyBindings() {
    }

    public static void register() {
        // Defaults to the B key; this is the keyboard binding type, which the modifier poll also
        // reads as a keyboard key.
        TOGGLE_PANEL = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.tslsbackpacks.toggle_panel",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_B,
                CATEGORY
        ));
        // Defaults to left Alt; players can rebind it, and the poller follows the binding's
        // current key.
        TRANSFER_MODIFIER = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.tslsbackpacks.transfer_modifier",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_ALT,
                CATEGORY
        ));
    }
}
