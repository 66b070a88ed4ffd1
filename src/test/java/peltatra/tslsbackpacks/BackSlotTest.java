/*
 * Checks the extra back slot on one joined player from start to finish: which items it takes, how
 * a pick-block swap moves stacks between hotbar slot 0 and it, and how it is written to a saved
 * list and read back, along with a backpack's stored contents.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static peltatra.tslsbackpacks.TestGame.show;
import static peltatra.tslsbackpacks.TestGame.stack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1661;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/** The back slot the mod adds to every player inventory. */
class BackSlotTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void backSlotTakesOnlyBackpacksAndIsSavedAsSlot200WithItsContents() {
        class_1661 inventory = TestGame.join("Alex").method_31548();
        // The 42 slots are the 41 a player has without the dedicated slot, plus index 41 for the
        // back slot.
        assertEquals(42, inventory.method_5439());
        assertTrue(inventory.method_5442());

        // Stone is refused and the backpack is taken, so only the accepted backpack makes the
        // inventory non-empty.
        assertFalse(inventory.method_7367(41, stack(class_1802.field_20391, 5)));
        assertTrue(inventory.method_7367(41, stack(Tslsbackpacks.IRON_BACKPACK, 1)));
        assertFalse(inventory.method_5442());

        // Pick-block swap into the back slot: refused with stone in hand, done with a backpack in hand.
        inventory.method_5447(0, stack(class_1802.field_20391, 2));
        inventory.method_7365(41);
        assertEquals("2 minecraft:stone", show(inventory.method_5438(0)));
        inventory.method_5447(0, TestGame.backpack(Tslsbackpacks.GOLD_BACKPACK, stack(class_1802.field_8477, 3)));
        inventory.method_7365(41);
        assertEquals("1 tslsbackpacks:iron_backpack", show(inventory.method_5438(0)));
        assertEquals("1 tslsbackpacks:gold_backpack", show(inventory.method_5438(41)));

        class_2499 nbt = inventory.method_7384(new class_2499());
        class_2487 back = (class_2487) nbt.method_10534(nbt.size() - 1);
        // The slot number is read as a signed byte, so 200 comes back as -56, and masking with 255
        // turns it back into 200.
        assertEquals(200, back.method_10571("Slot") & 255);
        class_1661 loaded = TestGame.join("Blake").method_31548();
        // Blake's fresh inventory takes the list, so every stack checked below comes from the
        // saved data alone.
        loaded.method_7397(nbt);
        assertEquals("1 tslsbackpacks:gold_backpack", show(loaded.method_5438(41)));
        assertEquals("3 minecraft:diamond", show(TestGame.contents(loaded.method_5438(41)).get(0)));
        assertEquals("1 tslsbackpacks:iron_backpack", show(loaded.method_5438(0)));

        // A saved list without a slot-200 entry leaves the back slot empty.
        loaded.method_7397(new class_2499());
        assertTrue(loaded.method_5438(41).method_7960());
    }
}
