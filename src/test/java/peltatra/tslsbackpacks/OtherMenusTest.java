/*
 * Opens a chest, a furnace and a horse menu for a player wearing a diamond backpack. It counts the
 * slots appended after the player's 36: 54 storage, 4 bundle and no equip slot, with the
 * backpack's contents in the first panel slot. A creative player's chest gets no panel. The second
 * test checks that the chest's own shift-click puts coal into the player inventory and never into
 * the panel, even when the panel holds an equal stack.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static peltatra.tslsbackpacks.TestGame.show;
import static peltatra.tslsbackpacks.TestGame.stack;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1724;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3858;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/** The backpack panel in the other menus that show the player's 36 slots. */
class OtherMenusTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** Storage, bundle and equip slots of the menu, as "storage+bundle+equip". */
    private static String backpackSlots(class_1703 menu) {
        List<class_1735> slots = menu.field_7761;
        // Bundle slots are excluded from the storage count, so each slot lands in at most one of
        // the three counts.
        return slots.stream().filter(s -> s instanceof BackpackStorageSlot && !(s instanceof BackpackBundleSlot)).count()
                + "+" + slots.stream().filter(s -> s instanceof BackpackBundleSlot).count()
                + "+" + slots.stream().filter(s -> s instanceof BackpackEquipSlot).count();
    }

    @Test
    void chestFurnaceAndHorseMenusGetThePanelButNoEquipSlot() {
        class_3222 player = TestGame.join("Alex");
        class_1661 inventory = player.method_31548();
        inventory.method_5447(41, TestGame.backpack(Tslsbackpacks.DIAMOND_BACKPACK, stack(class_1802.field_20391, 8)));
        class_1707 chest = new class_1707(1, inventory, new class_1277(27), 3);
        class_3858 furnace = new class_3858(2, inventory, new class_1277(3));
        class_1724 horse = new class_1724(3, inventory, new class_1277(17), null, 5);
        // Each menu holds its own slots, then the player's 36, then 58 panel slots (54 storage
        // plus 4 bundle). Outside the player menu no equip slot is added.
        assertEquals(List.of(27 + 36 + 58, 3 + 36 + 58, 17 + 36 + 58),
                List.of(chest.field_7761.size(), furnace.field_7761.size(), horse.field_7761.size()));
        for (class_1703 menu : List.of(chest, furnace, horse)) {
            assertEquals("54+4+0", backpackSlots(menu));
            // panelStart finds the first panel slot, and the 8 stone put into the worn backpack
            // show there.
            assertEquals("8 minecraft:stone", show(menu.method_7611(TestGame.panelStart(menu)).method_7677()));
        }

        class_3222 creative = TestGame.join("Blake");
        creative.method_31549().field_7477 = true;
        // Built after creative mode is switched on, the chest has only 27 + 36 = 63 slots, with no
        // panel appended.
        assertEquals(27 + 36, new class_1707(4, creative.method_31548(), new class_1277(27), 3).field_7761.size());
    }

    @Test
    void vanillaInsertItemNeverFillsBackpackSlots() {
        class_3222 player = TestGame.join("Casey");
        player.method_31548().method_5447(41, TestGame.backpack(Tslsbackpacks.DIAMOND_BACKPACK, stack(class_1802.field_8713, 10)));
        class_1277 chestInventory = new class_1277(27);
        class_1707 chest = new class_1707(1, player.method_31548(), chestInventory, 3);
        // The chest's own shift-click fills from the end of the menu's slot list, where the panel is,
        // and first tops up equal stacks.
        chestInventory.method_5447(0, stack(class_1802.field_8713, 5));
        chest.method_7601(player, 0);
        // The 5 coal land in hotbar slot 8 even though the first panel slot holds 10 coal. That
        // panel stack stays at 10.
        assertEquals("5 minecraft:coal", show(player.method_31548().method_5438(8)));
        assertEquals("10 minecraft:coal", show(chest.method_7611(TestGame.panelStart(chest)).method_7677()));
        // Every later panel slot stays empty as well.
        for (int i = TestGame.panelStart(chest) + 1; i < chest.field_7761.size(); i++) {
            assertTrue(chest.method_7611(i).method_7677().method_7960());
        }
    }
}
