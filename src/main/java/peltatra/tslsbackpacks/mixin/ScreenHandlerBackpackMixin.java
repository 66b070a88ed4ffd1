/*
 * Keeps a per-menu copy of the equipped backpack's contents in step with the stack itself, on
 * every class_1703 instance. The backpack fields are filled from outside through
 * tsls$bindBackpackContainers and the attach flags. Once a backpack is attached, each method_7623
 * call pulls changes from the equipped stack, and closing the menu pushes unsaved panel edits
 * back. tsls$contentsSourceStack holds the stack the contents were last loaded from or saved to.
 * Every sync path compares against it to tell edits made in the panel from changes made to the
 * stack elsewhere, while tsls$committingEdits blocks re-entry during a commit.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.inventory.BackpackBundleContainer;
import peltatra.tslsbackpacks.inventory.BackpackContentsContainer;
import peltatra.tslsbackpacks.inventory.BackpackContentsPersistence;
import peltatra.tslsbackpacks.inventory.BackpackItemStacks;
import peltatra.tslsbackpacks.inventory.BackpackStorageContainer;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.menu.BackpackMenuState;
import peltatra.tslsbackpacks.util.BackpackHandlerAttachment;

@Mixin(class_1703.class)
public abstract class ScreenHandlerBackpackMixin implements BackpackMenuExtension {
    /**
     * Panel and preview visibility and the GUI and equip-slot positions live here, and the
     * interface getters and setters below delegate to it one for one.
     */
    @Unique private final BackpackMenuState tsls$menuState = new BackpackMenuState();
    /**
     * Stays null until tsls$bindBackpackContainers runs, and every sync method returns early while
     * it or the contents container is null.
     */
    @Unique private class_1657 tsls$owner;
    @Unique private BackpackContentsContainer tsls$contentsContainer;
    @Unique private BackpackStorageContainer tsls$storageContainer;
    @Unique private BackpackBundleContainer tsls$bundleContainer;

    /** Contents last synced from the equipped stack. */
    @Unique private class_1799 tsls$contentsSourceStack = class_1799.field_8037;

    /**
     * Set only for the duration of the method_5431 call in tsls$commitInPlaceEdits, so any
     * refresh, reload or commit reached from inside that call returns at once instead of
     * recursing.
     */
    @Unique private boolean tsls$committingEdits;

    /**
     * tsls$backpackAttached gates both the per-update refresh and the close-time save;
     * tsls$backpackAttaching is only stored and reported here, for code that brackets its attach
     * work with begin and end.
     */
    @Unique private boolean tsls$backpackAttached;
    @Unique private boolean tsls$backpackAttaching;

    /**
     * Each slot is offered to BackpackHandlerAttachment.tryAttachGuest after method_7621 has
     * returned, so every added slot passes through the attach logic.
     */
    @Inject(method = "method_7621", at = @At("RETURN"))
    private void tsls$afterAddSlot(class_1735 slot, CallbackInfoReturnable<class_1735> cir) {
        BackpackHandlerAttachment.tryAttachGuest((class_1703) (Object) this, slot);
    }

    /**
     * Refreshes the contents container from the equipped stack at the start of every method_7623
     * call, but only once a backpack is attached.
     */
    @Inject(method = "method_7623", at = @At("HEAD"))
    private void tsls$syncBackpackOnContentUpdate(CallbackInfo ci) {
        if (tsls$backpackAttached) {
            tsls$refreshEquippedFromPlayer();
        }
    }

    /**
     * Pending panel edits are committed first. If saving would overwrite differing stored
     * contents, the container is reloaded from the equipped stack instead, and otherwise only a
     * container still marked dirty is written back.
     */
    @Inject(method = "method_7595", at = @At("HEAD"))
    private void tsls$onMenuClosed(class_1657 player, CallbackInfo ci) {
        // Does nothing for a null player, when the player's method_37908().method_8608() is true,
        // or before a backpack and its contents container are attached.
        if (player == null || player.method_37908().method_8608() || !tsls$backpackAttached || tsls$contentsContainer == null) {
            return;
        }

        tsls$commitInPlaceEdits();
        if (BackpackContentsPersistence.wouldOverwriteStoredContents(player, tsls$contentsContainer)) {
            tsls$forceReloadContentsFromEquipped();
            return;
        }
        if (!tsls$contentsContainer.isDirty()) {
            return;
        }
        tsls$contentsContainer.saveToEquippedStack();
    }

    @Override
    public class_1657 tsls$getOwner() {
        return this.tsls$owner;
    }

    @Override
    public boolean tsls$isBackpackPanelVisible() {
        return this.tsls$menuState.isBackpackPanelVisible();
    }

    @Override
    public void tsls$setBackpackPanelVisible(boolean visible) {
        this.tsls$menuState.setBackpackPanelVisible(visible);
    }

    @Override
    public boolean tsls$isBackpackPreviewVisible() {
        return this.tsls$menuState.isBackpackPreviewVisible();
    }

    @Override
    public void tsls$setBackpackPreviewVisible(boolean visible) {
        this.tsls$menuState.setBackpackPreviewVisible(visible);
    }

    @Override
    public int tsls$getBackpackGuiX() {
        return this.tsls$menuState.getBackpackGuiX();
    }

    @Override
    public int tsls$getBackpackGuiY() {
        return this.tsls$menuState.getBackpackGuiY();
    }

    @Override
    public void tsls$setBackpackGuiPos(int x, int y) {
        this.tsls$menuState.setBackpackGuiPos(x, y);
    }

    @Override
    public int tsls$getBackpackEquipSlotX() {
        return this.tsls$menuState.getEquipSlotX();
    }

    @Override
    public int tsls$getBackpackEquipSlotY() {
        return this.tsls$menuState.getEquipSlotY();
    }

    @Override
    public void tsls$setBackpackEquipSlotPos(int x, int y) {
        this.tsls$menuState.setEquipSlotPos(x, y);
    }

    @Override
    public BackpackContentsContainer tsls$getContentsContainer() {
        return this.tsls$contentsContainer;
    }

    @Override
    public BackpackStorageContainer tsls$getStorageContainer() {
        return this.tsls$storageContainer;
    }

    @Override
    public BackpackBundleContainer tsls$getBundleContainer() {
        return this.tsls$bundleContainer;
    }

    @Override
    public boolean tsls$isBackpackAttached() {
        return tsls$backpackAttached;
    }

    @Override
    public boolean tsls$isBackpackAttaching() {
        return tsls$backpackAttaching;
    }

    @Override
    public void tsls$beginBackpackAttach() {
        tsls$backpackAttaching = true;
    }

    @Override
    public void tsls$endBackpackAttach() {
        tsls$backpackAttaching = false;
    }

    @Override
    public void tsls$markBackpackAttached(boolean attached) {
        tsls$backpackAttached = attached;
    }

    /**
     * Sets the owner and all three containers in one call; the sync methods stay inert until both
     * owner and contents are non-null.
     */
    @Override
    public void tsls$bindBackpackContainers(
            class_1657 owner,
            BackpackContentsContainer contents,
            BackpackStorageContainer storage,
            BackpackBundleContainer bundle
    ) {
        this.tsls$owner = owner;
        this.tsls$contentsContainer = contents;
        this.tsls$storageContainer = storage;
        this.tsls$bundleContainer = bundle;
    }

    @Override
    public void tsls$setContentsSourceStack(class_1799 stack) {
        // A null is stored as field_8037, so the source is never null and method_7960 can be
        // called on it without a check.
        this.tsls$contentsSourceStack = stack == null ? class_1799.field_8037 : stack;
    }

    /**
     * Edits made in the panel are committed first so the reload below cannot discard them. With no
     * BackpackItem equipped, the slots are cleared and the source reset. Otherwise the container
     * reloads only when tsls$shouldReloadContentsFromEquipped says the equipped stack differs from
     * the source.
     */
    @Override
    public void tsls$refreshEquippedFromPlayer() {
        if (tsls$committingEdits || tsls$owner == null || tsls$contentsContainer == null) {
            return;
        }

        tsls$commitInPlaceEdits();

        class_1799 equipped = BackpackEquipped.get(tsls$owner);
        if (!(equipped.method_7909() instanceof BackpackItem)) {
            tsls$contentsContainer.clearSlotsQuietly();
            tsls$contentsSourceStack = class_1799.field_8037;
            return;
        }

        // With the Accessories compat loaded, reloads here are limited to the side where
        // method_8608 is false. For example, loaded gives allowClientReload false, so an owner
        // whose world reports method_8608 true never reloads in this method.
        boolean allowClientReload = !ModCompat.isAccessoriesLoaded();
        if ((!tsls$owner.method_37908().method_8608() || allowClientReload)
                && tsls$shouldReloadContentsFromEquipped(equipped)) {
            tsls$contentsContainer.reloadFromStack(equipped);
            tsls$contentsSourceStack = equipped.method_7972();
        }
    }

    /**
     * The source starts as field_8037 and returns to it whenever no backpack is equipped. While
     * method_7960 holds for it, this always asks for a reload; otherwise it asks only when
     * method_31577 finds the two stacks unequal.
     */
    @Unique
    private boolean tsls$shouldReloadContentsFromEquipped(class_1799 equipped) {
        if (tsls$contentsSourceStack.method_7960()) {
            return true;
        }
        return !class_1799.method_31577(equipped, tsls$contentsSourceStack);
    }

    @Override
    public void tsls$onEquippedBackpackItemChanged() {
        tsls$forceReloadContentsFromEquipped();
    }

    /**
     * Unlike tsls$refreshEquippedFromPlayer, this reloads without comparing against the source,
     * and only where method_8608 is false. Pending edits are committed first, then the source
     * becomes the equipped stack if it is a BackpackItem, or field_8037 otherwise.
     */
    @Override
    public void tsls$forceReloadContentsFromEquipped() {
        if (tsls$committingEdits) {
            return;
        }
        if (tsls$owner == null || tsls$owner.method_37908().method_8608() || tsls$contentsContainer == null) {
            return;
        }

        tsls$commitInPlaceEdits();
        tsls$contentsContainer.reloadFromEquippedStack();

        class_1799 equipped = BackpackEquipped.get(tsls$owner);
        if (equipped.method_7909() instanceof BackpackItem) {
            tsls$contentsSourceStack = equipped.method_7972();
        } else {
            tsls$contentsSourceStack = class_1799.field_8037;
        }
    }

    /**
     * Handles the back-slot stack being replaced. Edits belonging to the previous backpack are
     * written into an updated stack and committed to the player, then the container is loaded from
     * the new stack or cleared. Null stacks are treated as field_8037.
     */
    @Override
    public void tsls$onBackSlotSwapped(class_1799 previousStack, class_1799 currentStack) {
        if (tsls$owner == null || tsls$owner.method_37908().method_8608() || tsls$contentsContainer == null) {
            return;
        }

        class_1799 previous = previousStack == null ? class_1799.field_8037 : previousStack;
        class_1799 current = currentStack == null ? class_1799.field_8037 : currentStack;

        // Catches edits that are not marked dirty: the previous stack's stored contents still
        // match the source, yet the container no longer does. For example, an item moved in the
        // panel after the last sync leaves the previous stack and the source equal but the
        // container different, so this is true.
        boolean inPlaceEdit = previous.method_7909() instanceof BackpackItem
                && !tsls$contentsSourceStack.method_7960()
                && BackpackContentsPersistence.sameStoredContents(previous, tsls$contentsSourceStack)
                && !BackpackContentsPersistence.menuMatchesStored(tsls$contentsContainer, tsls$contentsSourceStack);

        // This must run before the reload below; in the other order, the new backpack's items
        // would be written into the old one.
        if (previous.method_7909() instanceof BackpackItem && (tsls$contentsContainer.isDirty() || inPlaceEdit)) {
            class_1799 updatedPrevious = previous.method_7972();
            BackpackItemStacks.writeContents(updatedPrevious, tsls$contentsContainer.copyItems());
            BackpackItemStacks.commitStackToPlayer(tsls$owner, previous, updatedPrevious);
        }

        if (current.method_7909() instanceof BackpackItem) {
            tsls$contentsContainer.reloadFromStack(current);
            tsls$contentsSourceStack = current.method_7972();
        } else {
            tsls$contentsContainer.clearSlotsQuietly();
            tsls$contentsSourceStack = class_1799.field_8037;
        }
    }

    /**
     * Saves panel edits to the equipped stack only when its stored contents still
     * match the stack we synced from.
     */
    @Unique
    private void tsls$commitInPlaceEdits() {
        // Skipped while already committing, before binding, where method_8608 is true, or when
        // there is no source to compare with.
        if (tsls$committingEdits
                || tsls$owner == null
                || tsls$owner.method_37908().method_8608()
                || tsls$contentsContainer == null
                || tsls$contentsSourceStack.method_7960()) {
            return;
        }

        class_1799 equipped = BackpackEquipped.get(tsls$owner);
        if (!(equipped.method_7909() instanceof BackpackItem)) {
            return;
        }
        // If the equipped stack's stored contents no longer match the source, they were changed
        // outside this panel, and writing the panel over them would lose that change.
        if (!BackpackContentsPersistence.sameStoredContents(equipped, tsls$contentsSourceStack)) {
            return;
        }
        // Nothing to save when the panel still matches the source.
        if (BackpackContentsPersistence.menuMatchesStored(tsls$contentsContainer, tsls$contentsSourceStack)) {
            return;
        }

        // The flag stays set across method_5431, which may call back into these sync methods;
        // finally clears it even if the save throws.
        tsls$committingEdits = true;
        try {
            tsls$contentsContainer.method_5431();
            // Re-reads the equipped stack after the save so that the source matches what was just
            // written, and the next comparison does not treat the panel's own edits as an outside
            // change.
            class_1799 updated = BackpackEquipped.get(tsls$owner);
            tsls$contentsSourceStack = updated.method_7909() instanceof BackpackItem
                    ? updated.method_7972()
                    : class_1799.field_8037;
        } finally {
            tsls$committingEdits = false;
        }
    }
}
