package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static peltatra.tslsbackpacks.TestGame.show;
import static peltatra.tslsbackpacks.TestGame.stack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;

/** What the panel holds is kept in the worn backpack. */
class BackpackContentsTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    private static void click(class_1703 menu, int slot, class_3222 player) {
        menu.method_7593(slot, 0, class_1713.field_7790, player);
    }

    @Test
    void panelItemsAreStoredInTheWornBackpackAndFollowItThroughSwaps() {
        class_3222 player = TestGame.join("Alex");
        class_1723 menu = player.field_7498;
        menu.method_34254(stack(Tslsbackpacks.GOLD_BACKPACK, 1));
        click(menu, 46, player);
        menu.method_34254(stack(class_1802.field_20391, 10));
        click(menu, 47, player);
        menu.method_34254(stack(class_1802.field_27023, 1));
        click(menu, 47 + 54, player);
        List<class_1799> stored = TestGame.contents(player.method_31548().method_5438(41));
        assertEquals(58, stored.size());
        assertEquals("10 minecraft:stone", show(stored.get(0)));
        assertEquals("1 minecraft:bundle", show(stored.get(54)));

        // A tick later one stone is taken in place (no change notice), then the backpack is swapped for a
        // diamond one on the cursor: the gold one leaves with the panel as it is.
        TestGame.server.tick();
        menu.method_7611(47).method_7677().method_7934(1);
        menu.method_34254(TestGame.backpack(Tslsbackpacks.DIAMOND_BACKPACK, stack(class_1802.field_8831, 3)));
        click(menu, 46, player);
        assertEquals("9 minecraft:stone", show(TestGame.contents(menu.method_34255()).get(0)));
        assertEquals("3 minecraft:dirt", show(menu.method_7611(47).method_7677()));
        click(menu, 46, player);
        assertEquals("9 minecraft:stone", show(menu.method_7611(47).method_7677()));

        // Taken off (the diamond one goes to the main inventory) and put back on.
        click(menu, 9, player);
        click(menu, 46, player);
        assertEquals("0 minecraft:air", show(menu.method_7611(47).method_7677()));
        click(menu, 46, player);
        assertEquals("9 minecraft:stone", show(menu.method_7611(47).method_7677()));
        assertEquals("1 minecraft:bundle", show(menu.method_7611(101).method_7677()));
    }

    @Test
    void clientClicksKeepEachEditThroughASwapAndATakeOffInTheSameTick() {
        class_1703 menu = TestGame.clientWearing(Tslsbackpacks.GOLD_BACKPACK).field_7498;
        class_1661 inventory = TestGame.server.getPlayers().getLast().method_31548();
        inventory.method_5447(1, stack(class_1802.field_20391, 5));
        inventory.method_5447(2, TestGame.backpack(Tslsbackpacks.DIAMOND_BACKPACK, stack(class_1802.field_8477, 3)));
        inventory.method_5447(3, stack(class_1802.field_8831, 1));
        TestGame.server.tick();
        class_310 client = class_310.method_1551();
        // Stone into the gold panel, the diamond backpack swapped in by hotbar key 3, dirt into its
        // panel, then taken off into the main inventory: all before the next tick.
        for (int[] click : new int[][] {{37, 0}, {47, 0}, {46, 2}, {39, 0}, {48, 0}, {46, 0}, {9, 0}}) {
            client.clickSlot(menu, click[0], click[1], click[1] == 2 ? class_1713.field_7791 : class_1713.field_7790);
        }
        TestGame.server.tick();
        assertEquals("5 minecraft:stone", show(TestGame.contents(inventory.method_5438(2)).get(0)));
        assertEquals(List.of("3 minecraft:diamond", "1 minecraft:dirt"),
                TestGame.contents(inventory.method_5438(9)).subList(0, 2).stream().map(TestGame::show).toList());
    }

    @Test
    void closeSavesEditsButNeverWipesStoredContentsWithANeverLoadedPanel() {
        class_3222 player = TestGame.join("Blake");
        class_1661 inventory = player.method_31548();
        inventory.method_5447(41, TestGame.backpack(Tslsbackpacks.IRON_BACKPACK, stack(class_1802.field_20391, 10)));
        class_1707 chest = new class_1707(1, inventory, new class_1277(27), 3);
        player.openMenu(chest);
        TestGame.server.tick();
        // An edit made in place (as some item actions do), with no change notice: closing saves it.
        chest.method_7611(TestGame.panelStart(chest)).method_7677().method_7934(4);
        player.method_7346();
        assertEquals("6 minecraft:stone", show(TestGame.contents(inventory.method_5438(41)).get(0)));

        // A panel cleared while no backpack is worn (a change with nowhere to save it), then a full
        // backpack put on outside the menu: closing must not write the empty panel over it.
        inventory.method_5447(41, class_1799.field_8037);
        chest = new class_1707(2, inventory, new class_1277(27), 3);
        player.openMenu(chest);
        TestGame.server.tick();
        ((BackpackMenuExtension) chest).tsls$getContentsContainer().method_5448();
        inventory.method_5447(41, TestGame.backpack(Tslsbackpacks.IRON_BACKPACK, stack(class_1802.field_8831, 5)));
        player.method_7346();
        assertEquals("5 minecraft:dirt", show(TestGame.contents(inventory.method_5438(41)).get(0)));
        assertEquals("5 minecraft:dirt", show(chest.method_7611(TestGame.panelStart(chest)).method_7677()));
    }

    /** Panel slots holding something once a backpack of the item with this stored list is worn. */
    private static List<Integer> worn(class_3222 player, class_1792 item, int size, int... bundlesAt) {
        List<class_1799> stored = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
        for (int i : bundlesAt) {
            stored.set(i, stack(class_1802.field_27023, 1));
        }
        class_1799 pack = stack(item, 1);
        pack.method_57379(ModComponents.BACKPACK_CONTENTS, stored);
        player.method_31548().method_5447(41, pack);
        TestGame.server.tick();
        List<Integer> holding = new ArrayList<>();
        for (int i = 0; i < 58; i++) {
            if (player.field_7498.method_7611(47 + i).method_7681()) {
                holding.add(i);
            }
        }
        return holding;
    }

    @Test
    void compactListsOfEachTierReadIntoThe58SlotLayout() {
        class_3222 player = TestGame.join("Casey");
        assertEquals(List.of(17), worn(player, Tslsbackpacks.IRON_BACKPACK, 18, 17));
        assertEquals(List.of(19), worn(player, Tslsbackpacks.IRON_BACKPACK, 20, 19));
        assertEquals(List.of(53, 57), worn(player, Tslsbackpacks.DIAMOND_BACKPACK, 58, 53, 57));
        assertEquals(List.of(35, 54, 55), worn(player, Tslsbackpacks.GOLD_BACKPACK, 58, 35, 54, 55));
        assertEquals(List.of(35, 54, 55), worn(player, Tslsbackpacks.GOLD_BACKPACK, 38, 35, 36, 37));

        // The first change writes the old gold list back in the 58-entry layout.
        player.field_7498.method_7593(47 + 54, 0, class_1713.field_7790, player);
        List<class_1799> rewritten = TestGame.contents(player.method_31548().method_5438(41));
        assertEquals(58, rewritten.size());
        assertEquals(List.of("1 minecraft:bundle", "0 minecraft:air", "0 minecraft:air", "1 minecraft:bundle"),
                List.of(35, 36, 54, 55).stream().map(i -> show(rewritten.get(i))).toList());
    }
}
