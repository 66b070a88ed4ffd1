/*
 * Client startup. It registers the key bindings and the modifier sync, sets the item tint for the
 * four backpack items, adds the worn-backpack renderer to player renderers, and loads the
 * Accessories client support when that mod is present. Key bindings come first because the
 * modifier probe reports "not held" while TRANSFER_MODIFIER is still null.
 */
package peltatra.tslsbackpacks.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_9282;

import peltatra.tslsbackpacks.Tslsbackpacks;
import peltatra.tslsbackpacks.client.compat.accessories.AccessoriesClientCompat;
import peltatra.tslsbackpacks.client.render.BackpackFeatureRenderer;
import peltatra.tslsbackpacks.compat.ModCompat;

@Environment(EnvType.CLIENT)
public class TslsbackpacksClient implements ClientModInitializer {
    /** Tint used for backpacks that have no dye color. */
    private static final int DEFAULT_LEATHER_BROWN = 0xFFAA653F;

    @Override
    public void onInitializeClient() {
        BackpackKeyBindings.register();
        BackpackTransferModifierSync.register();

        // Tint layer 0 uses the stack's color from class_9282.method_57470, falling back to
        // DEFAULT_LEATHER_BROWN; higher layers return opaque white, which leaves them unchanged.
        // This uses the item statics filled in by Tslsbackpacks.onInitialize.
        ColorProviderRegistry.ITEM.register(
                (stack, tintIndex) -> tintIndex > 0 ? 0xFFFFFFFF : class_9282.method_57470(stack, DEFAULT_LEATHER_BROWN),
                Tslsbackpacks.IRON_BACKPACK,
                Tslsbackpacks.GOLD_BACKPACK,
                Tslsbackpacks.DIAMOND_BACKPACK,
                Tslsbackpacks.NETHERITE_BACKPACK
        );

        // The worn backpack is drawn on player models.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Only player renderers (class_1007) get the backpack feature; the callback skips the
            // renderers of all other living entities.
            if (entityRenderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new BackpackFeatureRenderer(playerRenderer));
            }
        });

        if (ModCompat.isAccessoriesLoaded()) {
            AccessoriesClientCompat.init();
        }
    }
}
