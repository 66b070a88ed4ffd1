/*
 * Backpack slot that accepts only class_5537 items and is active only when the equipped backpack's
 * tier provides bundle slots. isActiveForContents compares this slot's method_34266 value with the
 * tier's bundle count, and method_7682 also requires the menu's panel to be visible.
 */
package peltatra.tslsbackpacks.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5537;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.util.BackpackCreativeHelper;

public class BackpackBundleSlot extends BackpackStorageSlot {
    public BackpackBundleSlot(BackpackMenuExtension menu, class_1263 inventory, int index, int x, int y) {
        super(menu, inventory, index, x, y);
    }

    @Override
    public boolean method_7682() {
        return isActiveForContents() && menu.tsls$isBackpackPanelVisible();
    }

    @Override
    public boolean isActiveForContents() {
        class_1657 owner = menu.tsls$getOwner();
        if (BackpackCreativeHelper.isCreativePlayer(owner)) {
            return false;
        }
        class_1799 equipped = BackpackEquipped.get(owner);
        if (equipped.method_7909() instanceof BackpackItem backpackItem) {
            BackpackTier tier = backpackItem.getTier();
            if (tier.getBundleSlotCount() == 0) {
                return false;
            }
            // Example: with a tier bundle count of 2, slots whose method_34266 is 0 or 1 are
            // active and slot 2 is not.
            return method_34266() < tier.getBundleSlotCount();
        }
        return false;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_5537)) {
            return false;
        }
        // Unlike the parent, this does not consult BackpackStorageRules or the parent's
        // method_7680; it requires only an equipped backpack.
        return tsls$equippedStack().method_7909() instanceof BackpackItem;
    }
}
