package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_490;
import net.minecraft.class_746;

import peltatra.tslsbackpacks.client.mixin.HandledScreenAccess;
import peltatra.tslsbackpacks.preference.BackpackTransferModifier;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/** The client tells the server whether Left Alt, the transfer modifier, is held. */
class TransferModifierTest {
    @Test
    void leftAltIsSentOnChangeAndBeforeEachClickAndClearedOnDisconnect() {
        TestGame.start();
        class_310 client = class_310.method_1551();
        class_3222 steve = TestGame.join("Steve");
        class_746 local = TestGame.connect(steve);
        TestGame.wear(steve, Tslsbackpacks.IRON_BACKPACK);

        client.onKey(GLFW.GLFW_KEY_LEFT_ALT, true);
        assertFalse(BackpackTransferModifier.isHeld(steve), "sent on the client's tick");
        client.tick();
        assertTrue(BackpackTransferModifier.isHeld(steve));
        client.onKey(GLFW.GLFW_KEY_LEFT_ALT, false);
        client.tick();
        assertFalse(BackpackTransferModifier.isHeld(steve));

        // Held and shift-clicked before any tick: the click carries it, and the server moves the
        // hotbar stack into the backpack instead of the main inventory.
        steve.method_31548().method_5447(1, TestGame.stack(class_1802.field_20391, 5));
        TestGame.server.tick();
        class_490 screen = new class_490(local);
        client.method_1507(screen);
        HandledScreenAccess at = (HandledScreenAccess) screen;
        client.onKey(GLFW.GLFW_KEY_LEFT_ALT, true);
        client.onKey(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        class_1735 hotbar1 = local.field_7498.method_7611(37);
        screen.method_25402(at.tsls$getX() + hotbar1.field_7873 + 4, at.tsls$getY() + hotbar1.field_7872 + 4, 0);
        assertTrue(BackpackTransferModifier.isHeld(steve));
        TestGame.server.tick();
        assertEquals(5, TestGame.slot(steve.field_7498, BackpackStorageSlot.class, 0).method_7677().method_7947());
        assertTrue(steve.method_31548().method_5438(1).method_7960());

        client.disconnect();
        assertFalse(BackpackTransferModifier.isHeld(steve));
        // The next connection starts from a released key, so the key still held is sent again.
        TestGame.connect(steve);
        client.tick();
        assertTrue(BackpackTransferModifier.isHeld(steve));
    }
}
