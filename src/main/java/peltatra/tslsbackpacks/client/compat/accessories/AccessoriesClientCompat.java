/*
 * Registers a no-op Accessories renderer for each of the four backpack items and then calls
 * onReload, but only when ModCompat reports that Accessories is loaded; otherwise init returns at
 * once. onReload comes after all four registrations.
 */
package peltatra.tslsbackpacks.client.compat.accessories;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import peltatra.tslsbackpacks.Tslsbackpacks;
import peltatra.tslsbackpacks.compat.ModCompat;

@Environment(EnvType.CLIENT)
public final class AccessoriesClientCompat {
    private AccessoriesClientCompat() {
    }

    public static void init() {
        // The guard keeps every AccessoriesRendererRegistry call from running when Accessories is
        // absent.
        if (!ModCompat.isAccessoriesLoaded()) {
            return;
        }

        // Accessories itself renders nothing for the backpacks.
        AccessoriesRendererRegistry.registerNoRenderer(Tslsbackpacks.IRON_BACKPACK);
        AccessoriesRendererRegistry.registerNoRenderer(Tslsbackpacks.GOLD_BACKPACK);
        AccessoriesRendererRegistry.registerNoRenderer(Tslsbackpacks.DIAMOND_BACKPACK);
        AccessoriesRendererRegistry.registerNoRenderer(Tslsbackpacks.NETHERITE_BACKPACK);
        AccessoriesRendererRegistry.onReload();
    }
}
