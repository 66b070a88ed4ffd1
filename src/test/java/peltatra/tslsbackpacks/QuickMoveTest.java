/*
 * Exercises shift-click routing in the player menu, a chest and the SmelterMenu and
 * CookingPotMenu, while a backpack is worn in inventory slot 41. BackpackTransferModifier.setHeld
 * sets the server-side modifier flag. Without the flag each menu keeps its own route. With the
 * flag, items move into the backpack panel. Shift-clicks out of the panel go to the inventory or
 * the open container. Each test joins its own player, so held state and inventories never carry
 * over between tests.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static peltatra.tslsbackpacks.TestGame.show;
import static peltatra.tslsbackpacks.TestGame.stack;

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
import net.minecraft.class_3222;
import peltatra.tslsbackpacks.preference.BackpackTransferModifier;
import peltatra.tslsbackpacks.util.BackpackPanelVisibility;

/** Shift-click routing with the backpack panel, with and without the transfer modifier. */
class QuickMoveTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Joins a new player and puts the backpack straight into inventory slot 41 so its panel slots
     * are active.
     */
    private static class_3222 wearing(String name, class_1792 backpack) {
        class_3222 player = TestGame.join(name);
        player.method_31548().method_5447(41, stack(backpack, 1));
        return player;
    }

    private static void shiftClick(class_1703 menu, int slot, class_3222 player) {
        menu.method_7593(slot, 0, class_1713.field_7794, player);
    }

    private static String at(class_1703 menu, int slot) {
        return show(menu.method_7611(slot).method_7677());
    }

    @Test
    void playerMenuRoutes() {
        class_3222 player = wearing("Alex", Tslsbackpacks.GOLD_BACKPACK);
        class_1661 inventory = player.method_31548();
        class_1723 menu = player.field_7498;
        // Without the modifier the hotbar keeps the menu's own route (to the main inventory).
        inventory.method_5447(0, stack(class_1802.field_20391, 20));
        // The 20 stone in hotbar slot 36 go to main slot 9, and panel slot 47 stays empty.
        shiftClick(menu, 36, player);
        assertEquals("20 minecraft:stone", at(menu, 9));
        assertEquals("0 minecraft:air", at(menu, 47));

        // With it, main inventory, armor and offhand go to the backpack.
        BackpackTransferModifier.setHeld(player, true);
        // Stone from slot 9, the helmet from armor slot 5 and the dirt from offhand slot 45 fill
        // panel slots 47, 48 and 49 in that order.
        shiftClick(menu, 9, player);
        inventory.method_5447(39, stack(class_1802.field_8090, 1));
        shiftClick(menu, 5, player);
        inventory.method_5447(40, stack(class_1802.field_8831, 3));
        shiftClick(menu, 45, player);
        assertEquals("20 minecraft:stone", at(menu, 47));
        assertEquals("1 minecraft:diamond_helmet", at(menu, 48));
        assertEquals("3 minecraft:dirt", at(menu, 49));
        // The crafting grid keeps its own shift-click.
        menu.method_34254(stack(class_1802.field_8620, 2));
        // Two iron ingots are clicked into crafting slot 1 and then shift-clicked out. Even with
        // the modifier held they go to main slot 9, not to the backpack.
        menu.method_7593(1, 0, class_1713.field_7790, player);
        shiftClick(menu, 1, player);
        assertEquals("2 minecraft:iron_ingot", at(menu, 9));

        // Out of the panel: ignored while it is hidden, to the inventory otherwise.
        BackpackTransferModifier.setHeld(player, false);
        // With the panel hidden, a shift-click on 47 leaves the stone there. Once it is shown, the
        // stone moves to main slot 10, because the ingots occupy slot 9.
        BackpackPanelVisibility.applyToMenu(player, false);
        shiftClick(menu, 47, player);
        assertEquals("20 minecraft:stone", at(menu, 47));
        BackpackPanelVisibility.applyToMenu(player, true);
        shiftClick(menu, 47, player);
        assertEquals("0 minecraft:air", at(menu, 47));
        assertEquals("20 minecraft:stone", at(menu, 10));

        // The worn backpack goes to the main inventory.
        shiftClick(menu, 46, player);
        assertEquals("1 tslsbackpacks:gold_backpack", at(menu, 11));
        assertEquals("0 minecraft:air", show(inventory.method_5438(41)));
    }

    @Test
    void chestRoutes() {
        class_3222 player = wearing("Blake", Tslsbackpacks.DIAMOND_BACKPACK);
        class_1277 chestInventory = new class_1277(27);
        class_1707 chest = new class_1707(1, player.method_31548(), chestInventory, 3);
        player.openMenu(chest);
        TestGame.server.tick();
        int panel = TestGame.panelStart(chest);
        chestInventory.method_5447(0, stack(class_1802.field_8620, 7));
        chestInventory.method_5447(1, stack(class_1802.field_8477, 2));
        shiftClick(chest, 0, player);
        // Without the modifier the iron ingots end in menu slot 27, not in the panel.
        assertEquals("7 minecraft:iron_ingot", at(chest, 27));

        BackpackTransferModifier.setHeld(player, true);
        // With the modifier, the diamonds from chest slot 1 go to the first panel slot.
        // Shift-clicked from there, they return to chest slot 0, which is empty because the ingots
        // already left it.
        shiftClick(chest, 1, player);
        assertEquals("2 minecraft:diamond", at(chest, panel));
        shiftClick(chest, panel, player);
        assertEquals("2 minecraft:diamond", show(chestInventory.method_5438(0)));
        assertEquals("0 minecraft:air", at(chest, panel));
    }

    @Test
    void bundlesGoOnlyToBundleSlots() {
        class_3222 player = wearing("Casey", Tslsbackpacks.GOLD_BACKPACK);
        class_1723 menu = player.field_7498;
        BackpackTransferModifier.setHeld(player, true);
        player.method_31548().method_5447(0, stack(class_1802.field_27023, 1));
        player.method_31548().method_5447(1, stack(class_1802.field_20391, 5));
        shiftClick(menu, 36, player);
        shiftClick(menu, 37, player);
        // The bundle skips the storage slots and lands in the first bundle slot, 47 + 54 = 101.
        // The stone takes storage slot 47.
        assertEquals("1 minecraft:bundle", at(menu, 47 + 54));
        assertEquals("5 minecraft:stone", at(menu, 47));

        // An iron backpack has no bundle slots: the bundle stays where it is.
        player.method_31548().method_5447(41, stack(Tslsbackpacks.IRON_BACKPACK, 1));
        player.method_31548().method_5447(2, stack(class_1802.field_27023, 1));
        shiftClick(menu, 38, player);
        // Iron has no bundle slots, so the bundle stays in hotbar slot 38 and storage slot 48
        // stays empty.
        assertEquals("1 minecraft:bundle", at(menu, 38));
        assertEquals("0 minecraft:air", at(menu, 48));
    }

    /** Clicks the stack into the given panel slot of the open menu and shift-clicks it from there. */
    private static void fromPanel(class_3222 player, class_1703 menu, int panelSlot, class_1799 stack) {
        // panelSlot counts from the menu's first panel slot. The stack is put down there with a
        // plain click and then shift-clicked out.
        int slot = TestGame.panelStart(menu) + panelSlot;
        menu.method_34254(stack);
        menu.method_7593(slot, 0, class_1713.field_7790, player);
        shiftClick(menu, slot, player);
    }

    @Test
    void externalMenusFillPreferredSlotsFirstAndUnverifiedOnesOnlyOnARecipeMatch() {
        class_3222 player = wearing("Dana", Tslsbackpacks.DIAMOND_BACKPACK);
        BackpackTransferModifier.setHeld(player, true);
        SmelterMenu smelter = new SmelterMenu(player.method_31548());
        player.openMenu(smelter);
        fromPanel(player, smelter, 0, stack(class_1802.field_8428, 4));
        // Bowls go to machine slot 1.
        assertEquals("4 minecraft:bowl", show(smelter.machine.method_5438(1)));
        fromPanel(player, smelter, 1, stack(class_1802.field_20391, 4));
        // Stone is not put into machine slot 0 and stays in its panel slot, while raw iron does go
        // into slot 0.
        assertEquals("0 minecraft:air", show(smelter.machine.method_5438(0)));
        assertEquals("4 minecraft:stone", at(smelter, TestGame.panelStart(smelter) + 1));
        fromPanel(player, smelter, 2, stack(class_1802.field_8599, 4));
        assertEquals("4 minecraft:raw_iron", show(smelter.machine.method_5438(0)));
        player.method_7346();

        // Nine pot slots make the menu verified; its slot 7 comes first, known by the menu's class name.
        CookingPotMenu pot = new CookingPotMenu(player.method_31548());
        player.openMenu(pot);
        fromPanel(player, pot, 0, stack(class_1802.field_8428, 4));
        fromPanel(player, pot, 3, stack(class_1802.field_20391, 4));
        // In the pot, the bowl goes to pot slot 7, and stone does reach slot 0, unlike in the
        // smelter.
        assertEquals("4 minecraft:bowl", show(pot.pot.method_5438(7)));
        assertEquals("4 minecraft:stone", show(pot.pot.method_5438(0)));
    }
}
