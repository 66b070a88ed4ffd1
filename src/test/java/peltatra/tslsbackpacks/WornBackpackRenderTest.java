/*
 * Checks the backpack a player wears, as drawn by another client. Alex and Steve join, and only
 * Steve connects a client, so Alex is seen as a client entity. render() draws one player model and
 * returns its single recorded item draw or null. The test runs in order: nothing worn, a diamond
 * backpack holding a stack, Steve's own gold backpack, Alex taking his off, then an iron one
 * hidden by the config.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1713;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_918;

import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.config.BackpackConfig;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/** Steve's client sees and draws the backpack Alex wears, without its contents. */
class WornBackpackRenderTest {
    private static final class_310 CLIENT = class_310.method_1551();

    /** Renders the player model; returns the backpack drawn on it, or null. */
    private static class_918.Rendered render(class_742 player) {
        // Cleared first, so only this model's draws are counted.
        CLIENT.method_1480().rendered.clear();
        class_4587 matrices = new class_4587();
        CLIENT.playerRenderer().method_4054(player, 0.0F, 1.0F, matrices, null, 0xF000F0);
        // Fails if the render leaves its pushes and pops out of balance.
        assertTrue(matrices.method_22911(), "the matrices come back as they were");
        // At most one item draw is expected, so the one found is the backpack.
        assertTrue(CLIENT.method_1480().rendered.size() <= 1);
        return CLIENT.method_1480().rendered.isEmpty() ? null : CLIENT.method_1480().rendered.getFirst();
    }

    private static void click(class_3222 player, int slotId) {
        // Button 0 with field_7790 on a list id: picks up or puts down the cursor stack.
        player.field_7498.method_7593(slotId, 0, class_1713.field_7790, player);
    }

    @Test
    void aWatcherDrawsTheWornBackpackOnTheBackWithoutItsContents() throws Exception {
        TestGame.start();
        class_3222 alex = TestGame.join("Alex");
        class_3222 steve = TestGame.join("Steve");
        class_746 local = TestGame.connect(steve);
        // Alex as Steve's client sees him, found by the server player's method_5667 value.
        class_745 alexSeen = (class_745) CLIENT.clientEntity(alex.method_5667());
        assertNull(render(alexSeen));

        TestGame.wear(alex, Tslsbackpacks.DIAMOND_BACKPACK);
        alex.method_31548().method_5447(1, TestGame.stack(class_1802.field_20391, 5));
        click(alex, 37);
        // Index 37 is hotbar slot 1, so its 5 items move into storage slot 0.
        click(alex, TestGame.slot(alex.field_7498, BackpackStorageSlot.class, 0).field_7874);
        TestGame.server.tick();
        // On the server the worn stack does carry contents, which makes the next null check
        // meaningful.
        assertNotNull(alex.getAttached(BackpackEquipped.EQUIPPED).method_57824(ModComponents.BACKPACK_CONTENTS));
        class_918.Rendered drawn = render(alexSeen);
        assertEquals(Tslsbackpacks.DIAMOND_BACKPACK, drawn.stack().method_7909());
        assertNull(drawn.stack().method_57824(ModComponents.BACKPACK_CONTENTS));
        // Pushed 0.2625 off the body, turned upside down about Z, dropped and scaled by 1.5.
        Matrix4f back = new Matrix4f().translate(0, 0, 0.2625F).rotateZ((float) Math.PI).translate(0, -0.71875F, 0).scale(1.5F);
        // Compared element by element within 1e-5; the pose is printed on failure.
        assertTrue(drawn.pose().equals(back, 1.0E-5F), drawn.pose().toString());
        // The seed is the seen entity's method_5628 value.
        assertEquals(alexSeen.method_5628(), drawn.seed());

        // Steve's own backpack is drawn from his inventory; Alex's is gone once he takes it off.
        assertNull(render(local));
        TestGame.wear(steve, Tslsbackpacks.GOLD_BACKPACK);
        assertEquals(Tslsbackpacks.GOLD_BACKPACK, render(local).stack().method_7909());
        // With an empty cursor, clicking the equip slot takes the backpack off; the tick syncs its
        // removal.
        click(alex, TestGame.slot(alex.field_7498, BackpackEquipSlot.class, 41).field_7874);
        TestGame.server.tick();
        assertNull(render(alexSeen));

        TestGame.wear(alex, Tslsbackpacks.IRON_BACKPACK);
        assertEquals(Tslsbackpacks.IRON_BACKPACK, render(alexSeen).stack().method_7909());
        Files.writeString(TestGame.configDir.resolve("tslsbackpacks.json"), "{\"render_backpack_model\": false}");
        // The config is reread without a restart, and the flag hides both Alex's backpack and
        // Steve's own.
        BackpackConfig.load();
        assertNull(render(alexSeen));
        assertNull(render(local));
    }
}
