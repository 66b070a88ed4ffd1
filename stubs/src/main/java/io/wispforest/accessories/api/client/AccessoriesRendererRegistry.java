// Stand-in for the Accessories mod's AccessoriesRendererRegistry: which items render nothing as accessories.
package io.wispforest.accessories.api.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1792;

public final class AccessoriesRendererRegistry {
    private static final Set<class_1792> PENDING = new HashSet<>();
    private static final Set<class_1792> NO_RENDERER = new HashSet<>();

    private AccessoriesRendererRegistry() {
    }

    public static void registerNoRenderer(class_1792 item) {
        PENDING.add(item);
    }

    /** Applies what was registered since the last reload. */
    public static void onReload() {
        NO_RENDERER.addAll(PENDING);
    }

    public static boolean hasNoRenderer(class_1792 item) {
        return NO_RENDERER.contains(item);
    }
}
