/*
 * Builds a menu with nine pot slots in a row at y 17, followed by the 36 player slots, so the pot
 * slots are menu indices 0-8 and the player slots are 9-44.
 */
package peltatra.tslsbackpacks;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** Stands for Farmer's Delight's cooking pot menu (known by its class name): nine pot slots, 7 the container slot. */
class CookingPotMenu extends class_1703 {
    final class_1263 pot = new class_1277(9);

    CookingPotMenu(class_1661 playerInventory) {
        super(8);
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(pot, i, 30 + i * 18, 17));
        }
        for (int i = 0; i < 36; i++) {
            // Player slot 13, for example, sits at column 4, row 1: x = 8 + 72 = 80, y = 84 + 18 =
            // 102.
            method_7621(new class_1735(playerInventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
