/*
 * Slot in the backpack storage grid whose availability follows the owner's equipped backpack.
 * isActiveForContents requires a non-creative owner and a BackpackItem whose tier storage count is
 * greater than this slot's method_34266 value; method_7682 and method_51306 also need the panel to
 * be visible. method_7680 checks BackpackStorageRules first, then the equipped backpack, then the
 * parent rules. BackpackBundleSlot reuses the menu field and the equipped-stack helper.
 */
package peltatra.tslsbackpacks.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.util.BackpackCreativeHelper;
import peltatra.tslsbackpacks.util.BackpackStorageRules;

public class BackpackStorageSlot extends class_1735 {
    protected final BackpackMenuExtension menu;

    public BackpackStorageSlot(BackpackMenuExtension menu, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.menu = menu;
    }

    protected class_1799 tsls$equippedStack() {
        class_1657 owner = this.menu.tsls$getOwner();
        // A null owner yields field_8037, so the BackpackItem checks fail without calling
        // BackpackEquipped.
        return owner == null ? class_1799.field_8037 : BackpackEquipped.get(owner);
    }

    @Override
    public boolean method_7682() {
        return isActiveForContents() && menu.tsls$isBackpackPanelVisible();
    }

    public boolean isActiveForContents() {
        class_1657 owner = menu.tsls$getOwner();
        if (BackpackCreativeHelper.isCreativePlayer(owner)) {
            return false;
        }
        class_1799 equipped = tsls$equippedStack();
        if (equipped.method_7909() instanceof BackpackItem backpackItem) {
            // Example: a tier with 18 storage slots activates slots 0 through 17.
            return this.method_34266() < backpackItem.getTier().getStorageSlotCount();
        }
        return false;
    }

    public boolean method_51306() {
        return this.method_7682();
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        if (!BackpackStorageRules.canInsertInStorageSlot(stack)) {
            return false;
        }
        return this.tsls$equippedStack().method_7909() instanceof BackpackItem && super.method_7680(stack);
    }

    @Override
    public class_1799 method_32755(class_1799 stack, int maxAmount) {
        return super.method_32755(stack, maxAmount);
    }
}
