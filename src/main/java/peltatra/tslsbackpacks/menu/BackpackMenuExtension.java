/*
 * Contract that menus with backpack support implement, declared with tsls$-prefixed methods. It
 * covers the owning player, whether the backpack panel and preview are shown, where the backpack
 * GUI and the equip slot sit, and the contents, storage and bundle containers bound to the menu.
 * It also tracks whether the backpack is attached or in the middle of attaching. Its last hooks
 * react when the equipped backpack changes or the back slot is swapped.
 */
package peltatra.tslsbackpacks.menu;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.inventory.BackpackBundleContainer;
import peltatra.tslsbackpacks.inventory.BackpackContentsContainer;
import peltatra.tslsbackpacks.inventory.BackpackStorageContainer;

/**
 * Duck interface mixed onto menus with backpack support.
 */
public interface BackpackMenuExtension
{
    class_1657 tsls$getOwner();

    boolean tsls$isBackpackPanelVisible();

    void tsls$setBackpackPanelVisible(boolean visible);

    boolean tsls$isBackpackPreviewVisible();

    void tsls$setBackpackPreviewVisible(boolean visible);

    int tsls$getBackpackGuiX();

    int tsls$getBackpackGuiY();

    /**
     * Both coordinates are set together, in one call.
     */
    void tsls$setBackpackGuiPos(int x, int y);

    int tsls$getBackpackEquipSlotX();

    int tsls$getBackpackEquipSlotY();

    void tsls$setBackpackEquipSlotPos(int x, int y);

    BackpackContentsContainer tsls$getContentsContainer();

    BackpackStorageContainer tsls$getStorageContainer();

    BackpackBundleContainer tsls$getBundleContainer();

    boolean tsls$isBackpackAttached();

    boolean tsls$isBackpackAttaching();

    void tsls$beginBackpackAttach();

    void tsls$endBackpackAttach();

    void tsls$markBackpackAttached(boolean attached);

    /**
     * Binds the owner together with all three containers in one call.
     */
    void tsls$bindBackpackContainers(class_1657 owner, BackpackContentsContainer contentsContainer,
                                     BackpackStorageContainer storageContainer,
                                     BackpackBundleContainer bundleContainer);

    void tsls$setContentsSourceStack(class_1799 stack);

    void tsls$refreshEquippedFromPlayer();

    void tsls$onEquippedBackpackItemChanged();

    void tsls$forceReloadContentsFromEquipped();

    /**
     * Receives both the previous and the new back-slot stack.
     */
    void tsls$onBackSlotSwapped(class_1799 oldStack, class_1799 newStack);
}
