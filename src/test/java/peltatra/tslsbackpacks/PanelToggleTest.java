/*
 * Drives the client with key events through CLIENT.onKey, for a joined server player and its
 * connected local player. Key B flips the panel preference on the client at once but on the server
 * only after a server tick. The choice applies to the player menu and to an open chest, and it
 * survives a save and rejoin. Frames are rendered into fresh recording contexts, and the panel
 * counts as drawn when any draw uses the gold tier's GUI texture. The second test checks that an
 * open recipe book or creative mode hides the panel without changing the preference.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_746;

import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.preference.BackpackPanelPreference;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/** Key B toggles the backpack panel on the client, which tells the server. */
class PanelToggleTest {
    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    private static boolean shown(class_1703 menu) {
        return ((BackpackMenuExtension) menu).tsls$isBackpackPanelVisible();
    }

    private static boolean expanded(class_1657 player) {
        return BackpackPanelPreference.isExpanded(player);
    }

    /**
     * A press then a release of B, so each call is one toggle.
     */
    private static void pressB() {
        CLIENT.onKey(GLFW.GLFW_KEY_B, true);
        CLIENT.onKey(GLFW.GLFW_KEY_B, false);
    }

    /**
     * The current screen must be a handled screen. Its draws are recorded into a new context for
     * inspection.
     */
    private static class_332 frame() {
        class_332 context = new class_332();
        ((class_465<?>) CLIENT.field_1755).method_25394(context, 0, 0, 0.0F);
        return context;
    }

    /**
     * Only the gold texture is matched, so the tests wear a gold backpack for this check to see
     * the panel.
     */
    private static boolean panelDrawn(class_332 context) {
        return context.drawn.stream().anyMatch(drawn -> drawn.texture().equals(BackpackTier.GOLD.getGuiTexture()));
    }

    @Test
    void keyBFlipsThePreferenceOnBothSidesAndItIsKept() {
        class_3222 steve = TestGame.join("Steve");
        class_746 local = TestGame.connect(steve);
        TestGame.wear(steve, Tslsbackpacks.GOLD_BACKPACK);
        // Putting on a backpack starts with the panel expanded on both sides and shown in the
        // local player menu.
        assertTrue(expanded(steve) && expanded(local) && shown(local.field_7498));

        CLIENT.method_1507(new class_490(local));
        assertTrue(panelDrawn(frame()));
        pressB();
        assertFalse(expanded(local) || shown(local.field_7498));
        assertFalse(panelDrawn(frame()));
        // Hiding the panel also makes the first storage slot inactive.
        assertFalse(TestGame.slot(local.field_7498, BackpackStorageSlot.class, 0).method_7682());
        // Until the server ticks, the server player's preference and menu are unchanged.
        assertTrue(expanded(steve) && shown(steve.field_7498), "the server applies it on its thread");
        TestGame.server.tick();
        assertFalse(expanded(steve) || shown(steve.field_7498));

        class_1707 chest = new class_1707(1, steve.method_31548(), new class_1277(27), 3);
        steve.openMenu(chest);
        // Opening a chest on the server opens the matching chest screen on the client.
        assertInstanceOf(class_476.class, CLIENT.field_1755);
        assertFalse(panelDrawn(frame()));
        pressB();
        // Pressing B in the chest shows the panel in both the player's own menu and the open chest
        // menu.
        assertTrue(expanded(local) && shown(local.field_7498) && shown(local.field_7512));
        assertTrue(panelDrawn(frame()));
        TestGame.server.tick();
        assertTrue(expanded(steve) && shown(steve.field_7498) && shown(chest));

        // Hidden again, the choice outlives a save and a new join.
        pressB();
        TestGame.server.tick();
        steve.method_7346();
        class_2487 saved = steve.method_5647(new class_2487());
        TestGame.server.disconnect(steve);
        CLIENT.disconnect();
        steve = TestGame.server.join("Steve", saved);
        TestGame.server.tick();
        local = TestGame.connect(steve);
        // After the rejoin and a tick, the hidden choice is back on the server and on the newly
        // connected client.
        assertFalse(expanded(steve) || expanded(local) || shown(steve.field_7498));
        CLIENT.method_1507(new class_490(local));
        assertFalse(panelDrawn(frame()));
        assertFalse(shown(local.field_7498));
    }

    @Test
    void anOpenRecipeBookOrCreativeModeHidesThePanel() {
        class_3222 alex = TestGame.join("Alex");
        class_746 local = TestGame.connect(alex);
        TestGame.wear(alex, Tslsbackpacks.GOLD_BACKPACK);
        class_490 inventory = new class_490(local);
        CLIENT.method_1507(inventory);
        assertTrue(panelDrawn(frame()));

        // Toggling the recipe book hides the panel in the menu but leaves the preference expanded.
        // Toggling it again draws the panel again.
        inventory.method_2659().method_2591();
        assertFalse(panelDrawn(frame()));
        assertFalse(shown(local.field_7498));
        assertTrue(expanded(local));
        inventory.method_2659().method_2591();
        assertTrue(panelDrawn(frame()));

        local.method_31549().field_7477 = true;
        // Creative mode is set on both the local and the server player before the creative screen
        // opens.
        alex.method_31549().field_7477 = true;
        CLIENT.method_1507(new class_481(local));
        class_332 context = frame();
        assertFalse(panelDrawn(context));
        // In the creative screen nothing from the mod's namespace is drawn and no item is drawn.
        // The equip slot and the first storage slot are both parked at x -2000.
        assertTrue(context.drawn.stream().noneMatch(drawn -> drawn.texture().method_12836().equals(Tslsbackpacks.MOD_ID)));
        assertTrue(context.items.isEmpty(), "the worn backpack in the equip slot is not drawn");
        assertEquals(-2000, TestGame.slot(local.field_7498, BackpackEquipSlot.class, 41).field_7873);
        assertEquals(-2000, TestGame.slot(local.field_7498, BackpackStorageSlot.class, 0).field_7873);
    }
}
