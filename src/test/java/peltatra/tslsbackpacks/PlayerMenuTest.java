/*
 * Checks the slots the mod adds to the player's own menu. After the menu's 46 slots come one equip
 * slot at index 46, 54 storage slots from 47 and 4 bundle slots from 101. Clicks and shift-clicks
 * put a backpack on and take it off. The helper active counts the storage and bundle slots the
 * worn tier enables, which is 0 and 0 with nothing worn or in creative mode.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static peltatra.tslsbackpacks.TestGame.show;
import static peltatra.tslsbackpacks.TestGame.stack;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/** The equip slot and the backpack panel the mod adds to the player menu. */
class PlayerMenuTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** Active storage and bundle slots of the menu. */
    private static List<Long> active(class_1723 menu) {
        // Bundle slots are left out of the storage count, so the two numbers never overlap.
        return List.of(menu.field_7761.stream().filter(s -> s instanceof BackpackStorageSlot && !(s instanceof BackpackBundleSlot) && s.method_7682()).count(),
                menu.field_7761.stream().filter(s -> s instanceof BackpackBundleSlot && s.method_7682()).count());
    }

    @Test
    void equipByClickOrShiftClickAndPanelSlotsFollowTheTier() {
        class_3222 player = TestGame.join("Alex");
        class_1661 inventory = player.method_31548();
        class_1723 menu = player.field_7498;
        // 46 + 1 + 54 + 4 = 105 slots; the bundle slots therefore start at 47 + 54 = 101.
        assertEquals(46 + 1 + 54 + 4, menu.field_7761.size());
        class_1735 equip = menu.method_7611(46);
        assertInstanceOf(BackpackEquipSlot.class, equip);
        assertEquals(List.of(77, 44), List.of(equip.field_7873, equip.field_7872));
        assertInstanceOf(BackpackStorageSlot.class, menu.method_7611(47));
        assertInstanceOf(BackpackBundleSlot.class, menu.method_7611(101));
        assertEquals(List.of(0L, 0L), active(menu));

        // A click with stone on the cursor is refused; with a backpack it equips.
        menu.method_34254(stack(class_1802.field_20391, 4));
        // A plain click on the equip slot with stone on the cursor leaves the cursor's 4 stone in
        // place.
        menu.method_7593(46, 0, class_1713.field_7790, player);
        assertEquals("4 minecraft:stone", show(menu.method_34255()));
        menu.method_34254(stack(Tslsbackpacks.GOLD_BACKPACK, 1));
        menu.method_7593(46, 0, class_1713.field_7790, player);
        assertEquals("1 tslsbackpacks:gold_backpack", show(inventory.method_5438(41)));
        // Gold enables 36 storage slots and 2 bundle slots.
        assertEquals(List.of(36L, 2L), active(menu));

        // Taken off by a click, it is put on again by a shift-click from the main inventory.
        menu.method_7593(46, 0, class_1713.field_7790, player);
        // The backpack taken off onto the cursor is put down in main slot 9, leaving inventory
        // slot 41 empty.
        menu.method_7593(9, 0, class_1713.field_7790, player);
        assertTrue(inventory.method_5438(41).method_7960());
        // A shift-click on slot 9 routes the backpack straight back to inventory slot 41.
        menu.method_7593(9, 0, class_1713.field_7794, player);
        assertEquals("1 tslsbackpacks:gold_backpack", show(inventory.method_5438(41)));
        assertTrue(inventory.method_5438(9).method_7960());

        inventory.method_5447(41, stack(Tslsbackpacks.IRON_BACKPACK, 1));
        // Iron enables 18 storage slots and no bundle slots. Diamond enables all 54 and 4, and
        // netherite enables the same.
        assertEquals(List.of(18L, 0L), active(menu));
        inventory.method_5447(41, stack(Tslsbackpacks.DIAMOND_BACKPACK, 1));
        assertEquals(List.of(54L, 4L), active(menu));
        inventory.method_5447(41, stack(Tslsbackpacks.NETHERITE_BACKPACK, 1));
        assertEquals(List.of(54L, 4L), active(menu));

        // Switching to creative deactivates every panel slot and the equip slot on the menu that
        // is already open.
        player.method_31549().field_7477 = true;
        assertEquals(List.of(0L, 0L), active(menu));
        assertFalse(equip.method_7682());
    }
}
