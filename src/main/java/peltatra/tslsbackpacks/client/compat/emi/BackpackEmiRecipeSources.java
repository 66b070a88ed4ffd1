/*
 * Extends the list of slots EMI treats as recipe input sources with a backpack's slots, but only
 * when the handler carries an attached backpack, has an owner, and the backpack panel would be
 * rendered for that owner's inventory. Storage slots passing method_7682 are appended first; equip
 * slots passing it follow only when Accessories is not loaded.
 */
package peltatra.tslsbackpacks.client.compat.emi;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1723;
import net.minecraft.class_1735;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;
import peltatra.tslsbackpacks.util.BackpackScreenHelper;

@Environment(EnvType.CLIENT)
public final class BackpackEmiRecipeSources {
    private BackpackEmiRecipeSources() {
    }

    /**
     * Adds to sources in place and returns nothing, so each early return simply leaves the
     * caller's list as it was.
     */
    public static void appendBackpackSlots(class_1723 handler, List<class_1735> sources) {
        if (!(handler instanceof BackpackMenuExtension extension) || !extension.tsls$isBackpackAttached()) {
            return;
        }

        class_1657 owner = extension.tsls$getOwner();
        if (owner == null) {
            return;
        }

        if (!BackpackScreenHelper.shouldRenderBackpackPanel(handler, owner.method_31548())) {
            return;
        }

        // The handler's slot list is scanned once here and again below, so every storage slot
        // lands in sources ahead of any equip slot.
        for (class_1735 slot : handler.field_7761) {
            if (slot instanceof BackpackStorageSlot storageSlot && storageSlot.method_7682()) {
                sources.add(slot);
            }
        }

        // Equip slots only count as sources when Accessories is not loaded.
        if (!ModCompat.isAccessoriesLoaded()) {
            for (class_1735 slot : handler.field_7761) {
                if (slot instanceof BackpackEquipSlot equipSlot && equipSlot.method_7682()) {
                    sources.add(slot);
                }
            }
        }
    }
}
