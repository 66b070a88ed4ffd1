/*
 * Single slot that holds the backpack a player wears. It is shown only for non-creative players
 * and accepts empty stacks or BackpackItem stacks. The method_53512 and method_7667 overrides
 * report the old and new backpack to the menu's tsls$onBackSlotSwapped and then call
 * BackpackEquipped.mirrorToWatchers, but only when method_8608 on the player's world is false.
 * method_7679 supplies the empty-slot background.
 */
package peltatra.tslsbackpacks.slot;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.util.BackpackCreativeHelper;

public class BackpackEquipSlot extends class_1735 {
    private final class_1657 player;
    private final BackpackMenuExtension menu;

    public BackpackEquipSlot(class_1657 player, BackpackMenuExtension menu, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.player = player;
        this.menu = menu;
    }

    @Override
    public boolean method_7682() {
        return !BackpackCreativeHelper.isCreativePlayer(this.player);
    }

    public boolean method_51306() {
        return this.method_7682();
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // An empty stack is allowed so that the slot can be cleared.
        return stack.method_7960() || stack.method_7909() instanceof BackpackItem;
    }

    @Override
    public void method_53512(class_1799 stack) {
        // Taken before the super call changes the slot's stack; otherwise the swap callback could
        // not see the old backpack.
        class_1799 previous = this.method_7677().method_7972();
        super.method_53512(stack);
        if (!this.player.method_37908().method_8608()) {
            this.menu.tsls$onBackSlotSwapped(previous, stack);
            BackpackEquipped.mirrorToWatchers(this.player);
        }
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // The slot is already emptied here, so the removed backpack is the taken stack.
        class_1799 previous = stack.method_7972();
        super.method_7667(player, stack);
        if (!player.method_37908().method_8608()) {
            // The new content is reported as field_8037 because the slot is now empty.
            this.menu.tsls$onBackSlotSwapped(previous, class_1799.field_8037);
            BackpackEquipped.mirrorToWatchers(player);
        }
    }

    @Override
    public Pair<class_2960, class_2960> method_7679() {
        return Pair.of(class_1723.field_21668, class_2960.method_60655("tslsbackpacks", "item/backslot"));
    }
}
