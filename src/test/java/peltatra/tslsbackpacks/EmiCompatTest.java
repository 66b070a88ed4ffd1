package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.handler.InventoryRecipeHandler;
import dev.emi.emi.runtime.EmiStandIn;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_746;

/** With EMI loaded, the panel is kept clear of EMI's widgets and its slots serve as recipe inputs. */
class EmiCompatTest {
    @Test
    void panelIsAnExclusionAreaAndItsSlotsAreInputSources() {
        TestGame.start("emi");
        class_746 player = TestGame.clientWearing(Tslsbackpacks.GOLD_BACKPACK);
        class_490 screen = new class_490(player);
        class_310.method_1551().method_1507(screen);

        // 427x240 window, 176x166 background at 125,37: the gold panel (86x197) ends a pixel left of it,
        // its top 7 above the slot anchor (37 + 3).
        assertEquals(List.of(new Bounds(38, 33, 86, 197)), EmiStandIn.exclusionAreas(screen));

        // Menu: equip slot 46, storage 47-100, bundles 101-104; gold activates 36 storage and 2 bundle slots.
        class_1723 menu = player.field_7498;
        List<class_1735> sources = new InventoryRecipeHandler().getInputSources(menu);
        assertEquals(36 + 36 + 2 + 1, sources.size());
        for (int id : new int[] {46, 47, 82, 101, 102}) {
            assertTrue(sources.contains(menu.method_7611(id)), "slot " + id);
        }
        assertFalse(sources.contains(menu.method_7611(83)));
        assertFalse(sources.contains(menu.method_7611(103)));
    }
}
