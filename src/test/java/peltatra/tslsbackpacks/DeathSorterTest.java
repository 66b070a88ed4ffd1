/*
 * Drops a worn backpack twice, once from a living player and once after health is set to zero, and
 * compares the custom data on the dropped stack. Only the dead player's copy gains owner, slot and
 * location entries, and the other mod's entry must survive the merge.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import peltatra.tslsbackpacks.compat.DeathSorterCompat;

/** With Death Sorter loaded, a dead player's worn backpack is tagged as it is dropped. */
class DeathSorterTest {
    @BeforeAll
    static void start() {
        TestGame.start("deathsorter");
    }

    /** Puts on a backpack with custom data of another mod, drops everything and returns the dropped backpack's custom data. */
    private static class_2487 dropWorn(class_3222 player) {
        class_2487 other = new class_2487();
        other.method_10582("othermod:mark", "kept");
        class_1799 backpack = TestGame.stack(Tslsbackpacks.GOLD_BACKPACK, 1);
        backpack.method_57379(class_9334.field_49628, class_9279.method_57456(other));
        class_1661 inventory = player.method_31548();
        inventory.method_5447(41, backpack);
        // Drops every stack; the inventory holds nothing but the backpack in slot 41, so the last
        // dropped item is the backpack.
        inventory.method_7388();
        List<class_1799> dropped = player.method_37908().droppedItems;
        return dropped.getLast().method_57824(class_9334.field_49628).method_57461();
    }

    @Test
    void deadPlayersBackpackGetsOwnerSlotAndLocationMergedIntoItsCustomData() {
        class_3222 player = TestGame.join("Alex");
        assertFalse(dropWorn(player).method_10545(DeathSorterCompat.OWNER));

        // Setting health to zero is what makes the next drop count as a death.
        player.method_6033(0f);
        class_2487 tags = dropWorn(player);
        assertEquals("kept", tags.method_10558("othermod:mark"));
        assertEquals(player.method_5845(), tags.method_10558(DeathSorterCompat.OWNER));
        // Slot 41 is the back slot's index in the 42-slot inventory, and it is reported with
        // location MAIN.
        assertEquals(41, tags.method_10550(DeathSorterCompat.SLOT));
        assertEquals("MAIN", tags.method_10558(DeathSorterCompat.SLOT_LOC));
    }
}
