/*
 * Reports whether each optional companion mod is present by asking the Fabric loader for its mod
 * id; BackpackEquipped, for one, uses the Accessories check to choose between AccessoriesBridge
 * and the inventory slot.
 */
package peltatra.tslsbackpacks.compat;

import net.fabricmc.loader.api.FabricLoader;

public final class ModCompat {

    private ModCompat() {}

    public static boolean isAccessoriesLoaded() {
        // Each check asks the loader again on every call, since no result is cached here.
        return FabricLoader.getInstance().isModLoaded("accessories");
    }

    public static boolean isEmiLoaded() {
        return FabricLoader.getInstance().isModLoaded("emi");
    }

    public static boolean isClientSortLoaded() {
        return FabricLoader.getInstance().isModLoaded("clientsort");
    }

    public static boolean isFarmersDelightLoaded() {
        return FabricLoader.getInstance().isModLoaded("farmersdelight");
    }

    public static boolean isTrinketsLoaded() {
        return FabricLoader.getInstance().isModLoaded("trinkets");
    }

    public static boolean isDeathSorterLoaded() {
        return FabricLoader.getInstance().isModLoaded("deathsorter");
    }
}
