/*
 * Shares one joined player and that player's own menu, cast to BackpackMenuExtension, across both
 * tests. wear sets the worn backpack, shows the panel and resets its offset, and every later check
 * reads slot positions or click tests from that same menu. The first test runs
 * BackpackSlotLayout.updateSlotPositions for different tiers, screen heights and offsets and reads
 * back slot coordinates. The second draws the panel with BackpackPanelRenderer and checks that
 * BackpackScreenHelper counts exactly the drawn rectangle as inside. Because the state is shared,
 * a test that turns creative mode on turns it off again.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import peltatra.tslsbackpacks.client.render.BackpackPanelRenderer;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;
import peltatra.tslsbackpacks.util.BackpackScreenHelper;
import peltatra.tslsbackpacks.util.BackpackSlotLayout;

/** The rules the screens rest on: where the panel's slots go, where it is drawn, and what counts as outside. */
class PanelLayoutRulesTest {
    private static class_3222 steve;
    private static class_1723 menu;
    /**
     * The same menu seen through the mod's interface, used to set panel visibility and the panel
     * offset.
     */
    private static BackpackMenuExtension panel;

    @BeforeAll
    static void start() {
        TestGame.start();
        steve = TestGame.join("Steve");
        menu = steve.field_7498;
        panel = (BackpackMenuExtension) menu;
    }

    /**
     * Null means an empty back slot. Making the panel visible at offset 0,0 gives every case the
     * same starting placement.
     */
    private static void wear(class_1792 backpack) {
        BackpackEquipped.set(steve, backpack == null ? class_1799.field_8037 : TestGame.stack(backpack, 1));
        panel.tsls$setBackpackPanelVisible(true);
        panel.tsls$setBackpackGuiPos(0, 0);
    }

    /**
     * Returns x then y of the slot TestGame.slot picks for that kind and index.
     */
    private static List<Integer> at(Class<? extends class_1735> kind, int index) {
        class_1735 slot = TestGame.slot(menu, kind, index);
        return List.of(slot.field_7873, slot.field_7872);
    }

    /**
     * Tests a click against a 176-wide menu. It passes the helper's own render decision, so the
     * bounds match what would be drawn.
     */
    private static boolean outside(double x, double y, int left, int top, int height) {
        return BackpackScreenHelper.isClickOutsideExtendedBounds(true, x, y, left, top, 176, height,
                BackpackScreenHelper.shouldRenderBackpackPanel(menu, steve.method_31548()), panel, steve.method_31548());
    }

    @Test
    void slotsAreLaidOutPerTierAndHiddenOffTheGrid() {
        wear(Tslsbackpacks.IRON_BACKPACK);
        BackpackSlotLayout.updateSlotPositions(menu, 166);
        // Iron lays out 18 slots in two columns of nine, 18 pixels apart. Slot 17 is column 1, row
        // 8: x = -43 + 18 = -25 and y = 3 + 8 × 18 = 147. Slot 18 lies beyond the tier and is
        // parked at -2000.
        assertEquals(List.of(-43, 3), at(BackpackStorageSlot.class, 0));
        assertEquals(List.of(-25, 147), at(BackpackStorageSlot.class, 17));
        assertEquals(List.of(-2000, -2000), at(BackpackStorageSlot.class, 18));
        // The equip slot sits at 77,44 in a 166-high menu.
        assertEquals(List.of(77, 44), at(BackpackEquipSlot.class, 41));

        wear(Tslsbackpacks.DIAMOND_BACKPACK);
        panel.tsls$setBackpackGuiPos(10, -5);
        BackpackSlotLayout.updateSlotPositions(menu, 222);
        // Diamond lays out 54 slots in six columns of nine. Slot 53 is column 5, row 8: x = -105 +
        // 5 × 18 = -15 and y = 26 + 8 × 18 = 170.
        assertEquals(List.of(-105, 26), at(BackpackStorageSlot.class, 0));
        assertEquals(List.of(-15, 170), at(BackpackStorageSlot.class, 53));
        // The four bundle slots share one row at y 193, 18 apart: bundle 3 is at -87 + 3 × 18 =
        // -33.
        assertEquals(List.of(-87, 193), at(BackpackBundleSlot.class, 0));
        assertEquals(List.of(-33, 193), at(BackpackBundleSlot.class, 3));
        // The equip slot ignores the panel offset but moves with the menu height: 44 + (222 - 166)
        // / 2 = 72.
        assertEquals(List.of(77, 72), at(BackpackEquipSlot.class, 41));
        // A tier without a bundle row parks the bundle slots the diamond one placed.
        wear(Tslsbackpacks.IRON_BACKPACK);
        BackpackSlotLayout.updateSlotPositions(menu, 166);
        assertEquals(List.of(-2000, -2000), at(BackpackBundleSlot.class, 0));

        // A hidden panel, or no backpack, parks every panel slot; the equip slot keeps its place.
        panel.tsls$setBackpackPanelVisible(false);
        BackpackSlotLayout.updateSlotPositions(menu, 166);
        assertEquals(List.of(-2000, -2000), at(BackpackStorageSlot.class, 0));
        assertEquals(List.of(-2000, -2000), at(BackpackBundleSlot.class, 0));
        assertEquals(List.of(77, 44), at(BackpackEquipSlot.class, 41));
        wear(null);
        BackpackSlotLayout.updateSlotPositions(menu, 166);
        assertEquals(List.of(-2000, -2000), at(BackpackStorageSlot.class, 0));
    }

    @Test
    void thePanelIsDrawnWhereClicksCountAsInsideIt() {
        // Drawn left of the menu, one pixel apart; clicks in that rectangle (half-open) are not outside.
        for (class_1792 backpack : List.of(Tslsbackpacks.IRON_BACKPACK, Tslsbackpacks.GOLD_BACKPACK, Tslsbackpacks.DIAMOND_BACKPACK)) {
            for (int height : new int[] {166, 222}) {
                wear(backpack);
                panel.tsls$setBackpackGuiPos(10, -5);
                class_332 context = new class_332();
                BackpackPanelRenderer.renderStoragePanel(context, 100, 50, 176, height, true, panel);
                // The first recorded draw is taken as the panel's rectangle.
                class_332.Drawn drawn = context.drawn.getFirst();
                // The April Fools variant ships too.
                context.method_25290(((BackpackItem) backpack).getTier().getGuiTexture(true), 0, 0, 0, 0, 1, 1, 1, 1);
                // The panel sits left of the menu with a one-pixel gap, shifted by the offset. For
                // left 100 the expected x is 100 - width - 1 + 10.
                assertEquals(100 - drawn.width() - 1 + 10, drawn.x(), backpack + " " + height);
                // The panel is centred against a 174-pixel reference using integer division. At
                // height 166, (166 - 174) / 2 = -4, so y = 50 - 4 - 5 = 41. At height 222 the
                // shift is 24, so y = 69.
                assertEquals(50 + (height - 174) / 2 - 5, drawn.y(), backpack + " " + height);
                int right = drawn.x() + drawn.width();
                int bottom = drawn.y() + drawn.height();
                // Bounds are half-open: the top-left pixel and the pixel at right - 1, bottom - 1
                // are inside, and one pixel past any edge is outside.
                assertFalse(outside(drawn.x(), drawn.y(), 100, 50, height) || outside(right - 1, bottom - 1, 100, 50, height));
                assertTrue(outside(drawn.x() - 1, drawn.y(), 100, 50, height) && outside(right, drawn.y(), 100, 50, height)
                        && outside(drawn.x(), drawn.y() - 1, 100, 50, height) && outside(drawn.x(), bottom, 100, 50, height));
            }
        }
        // Without a visible panel only the menu's own bounds count, and inside the menu is never outside.
        panel.tsls$setBackpackPanelVisible(false);
        // With the panel hidden, x 60 is left of the menu's left edge at 100, so the click is
        // outside.
        assertTrue(outside(60, 100, 100, 50, 166));
        // 150,100 lies inside the 176 × 166 menu placed at 100,50.
        assertFalse(BackpackScreenHelper.isClickOutsideExtendedBounds(false, 150, 100, 100, 50, 176, 166, true, panel, steve.method_31548()));
        wear(null);
        assertFalse(BackpackScreenHelper.shouldRenderBackpackPanel(menu, steve.method_31548()));
        class_332 none = new class_332();
        BackpackPanelRenderer.renderStoragePanel(none, 100, 50, 176, 166, true, panel);
        // With no backpack worn, the renderer records no draw at all.
        assertTrue(none.drawn.isEmpty());
        // A menu without the panel (a creative player's chest) never draws it.
        steve.method_31549().field_7477 = true;
        wear(Tslsbackpacks.GOLD_BACKPACK);
        assertFalse(BackpackScreenHelper.shouldRenderBackpackPanel(new class_1707(1, steve.method_31548(), new class_1277(27), 3), steve.method_31548()));
        // Creative mode is switched back off because the player and menu are shared with the other
        // test.
        steve.method_31549().field_7477 = false;
    }
}
