package peltatra.tslsbackpacks;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3956;

/**
 * A modded machine menu the mod does not know: an input slot, a bowl slot (its sprite names a bowl),
 * then the player's slots; it keeps its recipe type in a field and its own shift-click moves nothing.
 */
class SmelterMenu extends class_1703 {
    private final class_3956<?> recipeType = class_3956.field_17546;
    final class_1263 machine = new class_1277(2);

    SmelterMenu(class_1661 playerInventory) {
        super(7);
        method_7621(new class_1735(machine, 0, 56, 17));
        method_7621(new class_1735(machine, 1, 56, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() == class_1802.field_8428;
            }

            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(class_2960.method_60655("minecraft", "textures/atlas/blocks.png"), class_2960.method_60655("smelter", "item/empty_bowl_slot"));
            }
        });
        for (int i = 0; i < 36; i++) {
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
