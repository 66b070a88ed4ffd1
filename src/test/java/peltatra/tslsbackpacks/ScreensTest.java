/*
 * Checks the backpack side panel on a screen built for a connected client player wearing a gold
 * backpack. start() runs once and fills the shared static state: the server player, its client
 * player, the open screen and the screen's left/top origin read through HandledScreenAccess. Slot
 * coordinates are relative to that origin, so the tests click at left + x and top + y. frame()
 * renders into a fresh class_332 whose recorded draws and items the assertions read, and key()
 * toggles the panel. Both tests act on the same player and screen.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_490;
import net.minecraft.class_746;

import peltatra.tslsbackpacks.client.mixin.HandledScreenAccess;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/** The inventory screen with a gold backpack worn: layout, drawing, clicks and key swaps. */
class ScreensTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static class_3222 steve;
    private static class_746 local;
    private static class_490 screen;
    /**
     * Screen-space origin of the menu; a slot at offset (x, y) is clicked at (left + x, top + y),
     * and the tests add 4 to each to land inside the 18-pixel slot.
     */
    private static int left;
    private static int top;

    @BeforeAll
    static void start() {
        TestGame.start();
        steve = TestGame.join("Steve");
        local = TestGame.connect(steve);
        TestGame.wear(steve, Tslsbackpacks.GOLD_BACKPACK);
        screen = new class_490(local);
        // The origin is read only after the screen is opened, and every later click is placed
        // relative to it.
        CLIENT.method_1507(screen);
        left = ((HandledScreenAccess) screen).tsls$getX();
        top = ((HandledScreenAccess) screen).tsls$getY();
    }

    private static class_332 frame(double mouseX, double mouseY) {
        class_332 context = new class_332();
        // The mouse position is cut to int. The swap test renders at a point before pressing a
        // button there, so the hovered slot comes from this call.
        screen.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
        return context;
    }

    private static class_1735 storage(int index) {
        // Looks up by container index through TestGame.slot, not by list position, so it still
        // finds the slot after its id is changed.
        return TestGame.slot(local.field_7498, BackpackStorageSlot.class, index);
    }

    private static class_2960 texture(String file) {
        return class_2960.method_60655("tslsbackpacks", "textures/gui/" + file);
    }

    private static List<Integer> at(class_1735 slot) {
        // The slot's offsets from the origin, as [x, y].
        return List.of(slot.field_7873, slot.field_7872);
    }

    /**
     * A full stroke, pressed then released; with B it hides or shows the panel.
     */
    private static void key(int key) {
        CLIENT.onKey(key, true);
        CLIENT.onKey(key, false);
    }

    @Test
    void aFrameLaysOutTheGoldPanelAndDrawsItOnce() {
        class_332 context = frame(0, 0);
        // Only the panel is 86 wide, so the filter isolates it; exactly one draw is expected. It
        // spans left-87 to left-1, ending one pixel before the menu.
        assertEquals(List.of(new class_332.Drawn(BackpackTier.GOLD.getGuiTexture(), left - 87, top - 4, 86, 197)),
                context.drawn.stream().filter(drawn -> drawn.width() == 86).toList());
        assertTrue(context.drawn.contains(new class_332.Drawn(texture("slot.png"), left + 76, top + 43, 18, 18)));
        // Four columns of nine rows left of the menu, the two bundle slots centred below them.
        assertEquals(List.of(-79, 3), at(storage(0)));
        // The last gold storage slot on an 18-pixel pitch: (-79 + 3·18, 3 + 8·18) = (-25, 147).
        assertEquals(List.of(-25, 147), at(storage(35)));
        // Index 36 is past the gold tier's 36 storage slots, so it is parked at (-2000, -2000).
        assertEquals(List.of(-2000, -2000), at(storage(36)));
        assertEquals(List.of(-61, 170), at(TestGame.slot(local.field_7498, BackpackBundleSlot.class, 0)));
        // The pair spans -61 to -25, centred on -43, the same centre as the columns' span from -79
        // to -7.
        assertEquals(List.of(-43, 170), at(TestGame.slot(local.field_7498, BackpackBundleSlot.class, 1)));
        assertEquals(List.of(-2000, -2000), at(TestGame.slot(local.field_7498, BackpackBundleSlot.class, 2)));
    }

    @Test
    void clicksOnThePanelStayInsideAndMouseButtonSwapsUseTheSlotsListIndex() {
        steve.method_31548().method_5447(1, TestGame.stack(class_1802.field_20391, 5));
        steve.method_31548().method_5447(2, TestGame.stack(class_1802.field_8477, 2));
        // The tick syncs the new hotbar stacks to the client menu before it is clicked.
        TestGame.server.tick();
        // List index 37 is hotbar slot 1, since TestGame.wear takes hotbar slot 0 from index 36;
        // this click puts its 5 items on the cursor.
        class_1735 hotbar1 = local.field_7498.method_7611(37);
        screen.method_25402(left + hotbar1.field_7873 + 4, top + hotbar1.field_7872 + 4, 0);
        // On the panel's edge, off its slots: not outside, so the cursor stack is kept.
        assertTrue(screen.method_25402(left - 85, top - 2, 0));
        assertTrue(screen.method_25406(left - 85, top - 2, 0));
        assertEquals(5, steve.field_7498.method_34255().method_7947());
        screen.method_25402(left + storage(0).field_7873 + 4, top + storage(0).field_7872 + 4, 0);
        // Picks up the 2 items from hotbar slot 2 (index 38) and puts them into storage slot 1 by
        // its id.
        CLIENT.clickSlot(local.field_7498, 38, 0, class_1713.field_7790);
        CLIENT.clickSlot(local.field_7498, storage(1).field_7874, 0, class_1713.field_7790);
        TestGame.server.tick();
        assertEquals(5, TestGame.slot(steve.field_7498, BackpackStorageSlot.class, 0).method_7677().method_7947());

        // Mouse buttons 4 and 5 bound to hotbar key 1 and the offhand key. Hidden, the storage slots are
        // neither drawn nor hovered, so the button swaps nothing.
        CLIENT.hotbarKeys[0].method_1422(class_3675.class_307.field_1672.method_1447(GLFW.GLFW_MOUSE_BUTTON_4));
        CLIENT.swapHandsKey.method_1422(class_3675.class_307.field_1672.method_1447(GLFW.GLFW_MOUSE_BUTTON_5));
        key(GLFW.GLFW_KEY_B);
        // (-75, 7) is storage slot 0 plus 4: with the panel hidden, its 5 items are not drawn.
        assertTrue(frame(left - 75, top + 7).items.stream().noneMatch(stack -> stack.method_7909() == class_1802.field_20391));
        screen.method_25402(left - 75, top + 7, GLFW.GLFW_MOUSE_BUTTON_4);
        // Hotbar slot 0 was emptied by wear, so it staying empty shows no swap happened.
        assertTrue(steve.method_31548().method_5438(0).method_7960());
        key(GLFW.GLFW_KEY_B);

        // Shown again: the buttons swap the hovered slot, found by its list index even where its id
        // was left out of step by a mod that rebuilt the slots.
        storage(0).field_7874 = 9;
        // Ids 9 and 10 belong to other slots, so a swap that looked the slot up by id would hit
        // the wrong ones.
        storage(1).field_7874 = 10;
        assertTrue(frame(left - 75, top + 7).items.stream().anyMatch(stack -> stack.method_7909() == class_1802.field_20391));
        // Button 4 acts as hotbar key 1 and swaps storage slot 0 with inventory slot 0.
        screen.method_25402(left - 75, top + 7, GLFW.GLFW_MOUSE_BUTTON_4);
        // (-57, 7) is storage slot 1 (x = -79 + 18) plus 4; button 5 then swaps it with inventory
        // index 40.
        frame(left - 57, top + 7);
        screen.method_25402(left - 57, top + 7, GLFW.GLFW_MOUSE_BUTTON_5);
        assertEquals(5, steve.method_31548().method_5438(0).method_7947());
        assertEquals(2, steve.method_31548().method_5438(40).method_7947());
        assertTrue(TestGame.slot(steve.field_7498, BackpackStorageSlot.class, 1).method_7677().method_7960());

        // Off the menu and the panel: outside, the cursor stack is thrown.
        CLIENT.clickSlot(local.field_7498, 36, 0, class_1713.field_7790);
        // x = -100 is left of the panel's edge at -87, so the click counts as outside.
        screen.method_25402(left - 100, top + 50, 0);
        assertEquals(List.of(class_1802.field_20391), steve.method_37908().droppedItems.stream().map(stack -> stack.method_7909()).toList());
    }
}
