/*
 * Checks at server start that four expected recipes were loaded. register hooks SERVER_STARTED,
 * and validateLoaded looks up each tslsbackpacks id in the class_1863 from method_3772. It logs an
 * error for each missing id without stopping startup.
 */
package peltatra.tslsbackpacks.recipe;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import peltatra.tslsbackpacks.Tslsbackpacks;

public final class BackpackRecipes {
    private BackpackRecipes() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(BackpackRecipes::validateLoaded);
    }

    private static void validateLoaded(MinecraftServer server) {
        class_1863 recipes = server.method_3772();
        String[] recipeIds = {
            "iron_backpack",
            "gold_backpack_smithing",
            "diamond_backpack_smithing",
            "netherite_backpack_smithing"
        };
        for (String path : recipeIds) {
            class_2960 id = class_2960.method_60655("tslsbackpacks", path);
            // An empty result from method_8130 means no recipe with that id is present.
            if (recipes.method_8130(id).isEmpty()) {
                Tslsbackpacks.LOGGER.error("Recipe {} was not loaded; check latest.log for JSON parse errors", id);
            }
        }
    }
}
