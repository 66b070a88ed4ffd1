// Stand-in for Minecraft 1.21.1's PlayerScreenHandler (class_1723): result 0, grid 1-4, armor 5-8, main
// 9-35, hotbar 36-44, offhand 45, in the game's order and places.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import net.fabricmc.loader.api.FabricLoader;

public class class_1723 extends class_1703 {
    public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    public final boolean field_7830;
    private final class_1657 field_7828;
    private final class_1715 craftingInput = new class_1715(2, 2);
    private final class_1731 craftingResult = new class_1731();
    /** The player's Trinkets slots (one group of one slot), while Trinkets is loaded. */
    private final class_1277 trinkets = new class_1277(1);

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(0);
        this.field_7830 = onServer;
        this.field_7828 = owner;
        method_7621(new class_1735(craftingResult, 0, 154, 28));
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                method_7621(new class_1735(craftingInput, j + i * 2, 98 + j * 18, 18 + i * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            method_7621(new class_9692(inventory, ARMOR[i], 39 - i, 8, 8 + i * 18));
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                method_7621(new class_1735(inventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        }
        method_7621(new class_1735(inventory, 40, 77, 62) {
            @Override
            public Pair<class_2960, class_2960> method_7679() {
                return Pair.of(field_21668, class_2960.method_60655("minecraft", "item/empty_armor_slot_shield"));
            }
        });
        if (FabricLoader.getInstance().isModLoaded("trinkets")) {
            trinkets$updateTrinketSlots(true);
        }
    }

    /**
     * Trinkets adds this method to the player menu in the game and calls it when it builds or rebuilds its
     * slots: when the slots changed, it takes its own slots out and adds them anew at the end, leaving the
     * ids of the slots after the removed ones out of step with their list index.
     */
    public void trinkets$updateTrinketSlots(boolean slotsChanged) {
        if (slotsChanged) {
            for (int i = field_7761.size() - 1; i >= 0; i--) {
                if (field_7761.get(i).field_7871 == trinkets) {
                    removeSlot(i);
                }
            }
            for (int i = 0; i < trinkets.method_5439(); i++) {
                method_7621(new class_1735(trinkets, i, -20, 8 + i * 18));
            }
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(slotIndex);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            if (slotIndex == 0) {
                if (!method_7616(stack, 9, 45, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(stack, result);
            } else if (slotIndex >= 1 && slotIndex < 9) {
                if (!method_7616(stack, 9, 45, false)) {
                    return class_1799.field_8037;
                }
            } else if (slotIndex >= 9 && slotIndex < 36) {
                if (!method_7616(stack, 36, 45, false)) {
                    return class_1799.field_8037;
                }
            } else if (slotIndex >= 36 && slotIndex < 45) {
                if (!method_7616(stack, 9, 36, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(stack, 9, 45, false)) {
                return class_1799.field_8037;
            }
            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            if (stack.method_7947() == result.method_7947()) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, stack);
        }
        return result;
    }
}
