package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/** The four recipes load at server start, and each one a server lacks is logged. */
class ModRecipesTest {
    private static final String[] RECIPES = {"iron_backpack", "gold_backpack_smithing", "diamond_backpack_smithing", "netherite_backpack_smithing"};

    @Test
    void allFourLoadWithoutErrorsAndMissingOnesAreLogged() {
        MinecraftServer server = TestGame.start();
        for (String path : RECIPES) {
            assertTrue(server.method_3772().method_8130(class_2960.method_60655("tslsbackpacks", path)).isPresent(), path);
        }
        assertFalse(TestGame.log().contains("ERROR"), TestGame.log());

        // A server whose recipe manager never loaded: the mod's started-check reports all four.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(new MinecraftServer());
        for (String path : RECIPES) {
            assertTrue(TestGame.log().contains("Recipe tslsbackpacks:" + path + " was not loaded"), path);
        }
    }
}
