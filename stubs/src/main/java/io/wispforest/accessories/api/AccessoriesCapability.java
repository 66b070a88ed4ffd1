// Stand-in for the Accessories mod's AccessoriesCapability: an entity's accessory containers by slot name
// (players get a "back" slot); null while Accessories is not loaded. tick() is its hook on the living
// entity's tick.
package io.wispforest.accessories.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public final class AccessoriesCapability {
    private static final Map<class_1309, AccessoriesCapability> CAPABILITIES = new WeakHashMap<>();
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    private AccessoriesCapability(class_1309 entity) {
        if (entity instanceof class_1657) {
            containers.put("back", new AccessoriesContainer(entity, "back", 1));
        }
    }

    public static synchronized AccessoriesCapability get(class_1309 entity) {
        if (entity == null || !FabricLoader.getInstance().isModLoaded("accessories")) {
            return null;
        }
        return CAPABILITIES.computeIfAbsent(entity, AccessoriesCapability::new);
    }

    /** Accessories' hook on the living entity's tick. */
    public static void tick(class_1309 entity) {
        AccessoriesCapability capability = get(entity);
        if (capability != null) {
            capability.containers.values().forEach(AccessoriesContainer::tick);
        }
    }

    public Map<String, AccessoriesContainer> getContainers() {
        return containers;
    }
}
