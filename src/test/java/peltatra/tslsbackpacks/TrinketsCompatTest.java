package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1723;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;

/** After Trinkets rebuilds the player menu's slots, every slot id is its list index again. */
class TrinketsCompatTest {
    @Test
    void slotIdsFollowTheListAfterTrinketsRebuilds() {
        TestGame.start("trinkets");
        class_1723 menu = TestGame.join("Ringer").field_7498;
        // Trinkets' slot (46) came before the equip slot and panel; the rebuild moves it to the end.
        menu.trinkets$updateTrinketSlots(true);
        assertInstanceOf(BackpackEquipSlot.class, menu.method_7611(46));
        assertEquals(46 + 1 + 58 + 1, menu.field_7761.size());
        for (int i = 0; i < menu.field_7761.size(); i++) {
            assertEquals(i, menu.field_7761.get(i).field_7874, "slot " + i);
        }
    }
}
