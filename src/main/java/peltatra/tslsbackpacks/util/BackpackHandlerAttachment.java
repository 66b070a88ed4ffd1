/*
 * Adds backpack containers and slots to screen handlers, either on the player's own inventory
 * handler or as a guest on other handlers that show the full player inventory. Both attach paths
 * bracket their work with begin/end attach calls, bind fresh containers through initContainers,
 * add storage and bundle slots, set panel visibility from the saved preference, and mark the
 * handler attached so later calls return early. tryAttachGuest and ensureGuestAttached both
 * require all 36 standard inventory slots to be present first. Off the client side, the contents
 * reload is queued on the owner's executor rather than run inline.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.inventory.BackpackBundleContainer;
import peltatra.tslsbackpacks.inventory.BackpackContentsContainer;
import peltatra.tslsbackpacks.inventory.BackpackInventorySlot;
import peltatra.tslsbackpacks.inventory.BackpackStorageContainer;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.mixin.ScreenHandlerInvoker;
import peltatra.tslsbackpacks.preference.BackpackPanelPreference;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/**
 * Attaches backpack UI + mixin state to player and non-player handlers.
 */
public final class BackpackHandlerAttachment {

    /**
     * Standard inventory slots are those with a method_34266() value from 0 to 35 inclusive.
     */
    private static final int PLAYER_INV_SLOT_COUNT = 36;

    private BackpackHandlerAttachment() {
    }

    /**
     * Null slots and slots whose container is not a class_1661 are rejected, as are values of 36
     * and above.
     */
    public static boolean isStandardPlayerInventorySlot(class_1735 slot) {
        return slot != null
                && slot.field_7871 instanceof class_1661
                && slot.method_34266() >= 0
                && slot.method_34266() < PLAYER_INV_SLOT_COUNT;
    }

    public static int countStandardPlayerInventorySlots(class_1703 handler) {
        int count = 0;
        for (class_1735 slot : handler.field_7761) {
            if (isStandardPlayerInventorySlot(slot)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Owner-side attach: unlike a guest attach, it may add an equip slot, and it does not skip
     * creative players.
     */
    public static void attachPlayerInventory(class_1703 handler, class_1657 owner) {
        if (!(handler instanceof BackpackMenuExtension extension) || owner == null
                || extension.tsls$isBackpackAttached()) {
            return;
        }

        // The try/finally clears the attaching flag even if attach throws; while it is set, both
        // guest entry points return early on this handler.
        extension.tsls$beginBackpackAttach();
        try {
            initContainers(extension, owner);

            ScreenHandlerInvoker invoker = (ScreenHandlerInvoker) handler;
            // The equip slot is added only without Accessories and only when the inventory has a
            // backpack index, so a negative index means no equip slot.
            if (!ModCompat.isAccessoriesLoaded()) {
                int backpackSlot = BackpackInventorySlot.index(owner.method_31548());
                if (backpackSlot >= 0) {
                    invoker.tsls$invokeAddSlot(new BackpackEquipSlot(
                            owner,
                            extension,
                            owner.method_31548(),
                            backpackSlot,
                            77,
                            44
                    ));
                }
            }

            addStorageSlots(invoker, extension);

            extension.tsls$setBackpackPanelVisible(BackpackPanelPreference.isExpanded(owner));
            extension.tsls$markBackpackAttached(true);

            // When method_8608() is false, the reload is queued on the owner's method_5682()
            // executor, so it runs after this attach returns rather than during it.
            if (!owner.method_37908().method_8608()) {
                owner.method_5682().execute(extension::tsls$forceReloadContentsFromEquipped);
            }
        } finally {
            extension.tsls$endBackpackAttach();
        }
    }

    /**
     * Meant to be called as each slot is added: it fires on the slot that brings the handler's
     * standard inventory slot count to 36; earlier calls see fewer and return.
     */
    public static void tryAttachGuest(class_1703 handler, class_1735 added) {
        if (!(handler instanceof BackpackMenuExtension extension)
                || extension.tsls$isBackpackAttached()
                || extension.tsls$isBackpackAttaching()) {
            return;
        }

        // class_1723 handlers are excluded from guest attach.
        if (handler instanceof class_1723) {
            return;
        }

        if (!isStandardPlayerInventorySlot(added)) {
            return;
        }

        if (countStandardPlayerInventorySlots(handler) < PLAYER_INV_SLOT_COUNT) {
            return;
        }

        // isStandardPlayerInventorySlot has already checked that field_7871 is a class_1661, so
        // this cast holds.
        attachGuest(handler, (class_1661) added.field_7871);
    }

    /**
     * Same checks as tryAttachGuest, but with a caller-supplied inventory instead of reading one
     * from a newly added slot.
     */
    public static void ensureGuestAttached(class_1703 handler, class_1661 playerInventory) {
        if (!(handler instanceof BackpackMenuExtension extension)
                || extension.tsls$isBackpackAttached()
                || extension.tsls$isBackpackAttaching()) {
            return;
        }

        if (handler instanceof class_1723 || playerInventory == null) {
            return;
        }

        if (countStandardPlayerInventorySlots(handler) < PLAYER_INV_SLOT_COUNT) {
            return;
        }

        attachGuest(handler, playerInventory);
    }

    private static void attachGuest(class_1703 handler, class_1661 playerInventory) {
        if (!(handler instanceof BackpackMenuExtension extension)) {
            return;
        }

        class_1657 owner = playerInventory.field_7546;
        // Guests need an owner with a non-null world, and creative players get no guest attach.
        if (owner == null || owner.method_37908() == null || BackpackCreativeHelper.isCreativePlayer(owner)) {
            return;
        }

        extension.tsls$beginBackpackAttach();
        try {
            initContainers(extension, owner);
            addStorageSlots((ScreenHandlerInvoker) handler, extension);

            extension.tsls$setBackpackPanelVisible(BackpackPanelPreference.isExpanded(owner));
            extension.tsls$markBackpackAttached(true);

            if (!owner.method_37908().method_8608()) {
                owner.method_5682().execute(extension::tsls$forceReloadContentsFromEquipped);
            }
        } finally {
            extension.tsls$endBackpackAttach();
        }
    }

    /**
     * Storage and bundle containers both wrap the same contents instance, and all three are bound
     * before the source stack is set.
     */
    private static void initContainers(BackpackMenuExtension extension, class_1657 owner) {
        BackpackContentsContainer contents = new BackpackContentsContainer(owner);
        BackpackStorageContainer storage = new BackpackStorageContainer(contents);
        BackpackBundleContainer bundle = new BackpackBundleContainer(contents);

        extension.tsls$bindBackpackContainers(owner, contents, storage, bundle);

        class_1799 equipped = BackpackEquipped.get(owner);
        // Only a stack whose item is a BackpackItem becomes the source, as its method_7972()
        // result; anything else stores class_1799.field_8037.
        if (equipped.method_7909() instanceof BackpackItem) {
            extension.tsls$setContentsSourceStack(equipped.method_7972());
        } else {
            extension.tsls$setContentsSourceStack(class_1799.field_8037);
        }
    }

    /**
     * Returns without adding anything if either container is unbound.
     */
    private static void addStorageSlots(ScreenHandlerInvoker invoker, BackpackMenuExtension menu) {
        BackpackStorageContainer storage = menu.tsls$getStorageContainer();
        BackpackBundleContainer bundle = menu.tsls$getBundleContainer();
        if (storage == null || bundle == null) {
            return;
        }

        // Storage slots are added first and bundle slots after them, so the four bundle slots
        // always follow the BUNDLE_SLOT_START storage slots in the handler's slot list.
        for (int i = 0; i < BackpackTier.BUNDLE_SLOT_START; i++) {
            invoker.tsls$invokeAddSlot(new BackpackStorageSlot(menu, storage, i, 0, 0));
        }
        for (int i = 0; i < 4; i++) {
            invoker.tsls$invokeAddSlot(new BackpackBundleSlot(menu, bundle, i, 0, 0));
        }
    }
}
