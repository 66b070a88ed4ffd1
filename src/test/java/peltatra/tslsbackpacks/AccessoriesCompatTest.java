package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1263;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;

/** With Accessories loaded the backpack is worn in its "back" slot; without it, in the dedicated slot. */
class AccessoriesCompatTest {
    private static void click(class_3222 player, int slot) {
        player.field_7498.method_7593(slot, 0, class_1713.field_7790, player);
    }

    @Test
    void backpackWornInTheAccessoriesBackSlot() {
        TestGame.start("accessories");
        class_310.method_1551().start();
        class_3222 player = TestGame.join("Wearer");
        class_1723 menu = player.field_7498;

        // No dedicated slot or equip slot; the back slot takes the four backpacks (by the tag) and
        // Accessories draws none of them.
        assertEquals(41, player.method_31548().method_5439());
        assertTrue(menu.field_7761.stream().noneMatch(slot -> slot instanceof BackpackEquipSlot));
        class_1263 back = AccessoriesCapability.get(player).getContainers().get("back").getAccessories();
        for (class_1792 item : List.of(Tslsbackpacks.IRON_BACKPACK, Tslsbackpacks.GOLD_BACKPACK,
                Tslsbackpacks.DIAMOND_BACKPACK, Tslsbackpacks.NETHERITE_BACKPACK)) {
            assertTrue(back.method_5437(0, TestGame.stack(item, 1)), item.toString());
            assertTrue(AccessoriesRendererRegistry.hasNoRenderer(item), item.toString());
        }
        assertFalse(back.method_5437(0, TestGame.stack(class_1802.field_20391, 1)));

        // Worn in the back slot (Accessories tells of it on the tick): stone clicked into the panel (menu
        // slot 46) is saved in that backpack alone, not in an equal one carried.
        back.method_5447(0, TestGame.stack(Tslsbackpacks.IRON_BACKPACK, 1));
        player.method_31548().method_5447(2, TestGame.stack(Tslsbackpacks.IRON_BACKPACK, 1));
        TestGame.server.tick();
        player.method_31548().method_5447(0, TestGame.stack(class_1802.field_20391, 5));
        click(player, 36);
        click(player, 46);
        TestGame.server.tick();
        assertEquals(5, back.method_5438(0).method_57824(ModComponents.BACKPACK_CONTENTS).getFirst().method_7947());
        assertNull(player.method_31548().method_5438(2).method_57824(ModComponents.BACKPACK_CONTENTS));

        // Off and on again: the change callback empties and reloads the open menu.
        class_1799 worn = back.method_5438(0);
        back.method_5447(0, class_1799.field_8037);
        TestGame.server.tick();
        assertTrue(menu.method_7611(46).method_7677().method_7960());
        back.method_5447(0, worn);
        TestGame.server.tick();
        assertEquals(5, menu.method_7611(46).method_7677().method_7947());

        // Encumbrance counts the back slot: iron worn (1) plus a diamond carried (3), less the worn one.
        player.method_31548().method_5447(2, TestGame.stack(Tslsbackpacks.DIAMOND_BACKPACK, 1));
        TestGame.server.tick();
        assertEquals(2, player.method_6112(Tslsbackpacks.ENCUMBERED).method_5578());

        // Without Accessories the same goes through the dedicated back slot (41) and its equip slot (46).
        StandInLoader.setOptionalMods();
        class_3222 other = TestGame.join("Other");
        assertNull(AccessoriesCapability.get(other));
        assertEquals(42, other.method_31548().method_5439());
        assertInstanceOf(BackpackEquipSlot.class, other.field_7498.method_7611(46));
        other.method_31548().method_5447(0, TestGame.stack(Tslsbackpacks.IRON_BACKPACK, 1));
        click(other, 36);
        click(other, 46);
        other.method_31548().method_5447(1, TestGame.stack(Tslsbackpacks.DIAMOND_BACKPACK, 1));
        TestGame.server.tick();
        assertEquals(Tslsbackpacks.IRON_BACKPACK, other.method_31548().method_5438(41).method_7909());
        assertEquals(2, other.method_6112(Tslsbackpacks.ENCUMBERED).method_5578());
    }
}
