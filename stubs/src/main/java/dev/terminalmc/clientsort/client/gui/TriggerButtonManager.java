// Stand-in for ClientSort's TriggerButtonManager: where the sort buttons go, from the current screen's
// slots (the first slot of the wanted part).
package dev.terminalmc.clientsort.client.gui;

import dev.terminalmc.clientsort.client.config.Operation;
import dev.terminalmc.clientsort.client.inventory.Scope;
import dev.terminalmc.clientsort.client.inventory.helper.ContainerScreenHelper;

import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

public final class TriggerButtonManager {
    private TriggerButtonManager() {
    }

    /** The first slot of the player's inventory or of the container, or null. */
    public static class_1735 getReferenceSlot(class_465<?> screen, boolean isPlayerInv, boolean anchorButtonsLeft) {
        ContainerScreenHelper<class_465<?>> helper = new ContainerScreenHelper<>(screen);
        for (class_1735 slot : screen.method_17577().field_7761) {
            Scope scope = helper.getScope(slot);
            if (isPlayerInv ? scope == Scope.PLAYER_INV : scope == Scope.CONTAINER_INV) {
                return slot;
            }
        }
        return null;
    }

    public static class_1735 getContainerRefSlot(Operation op) {
        return class_310.method_1551().field_1755 instanceof class_465<?> screen ? getReferenceSlot(screen, false, false) : null;
    }

    public static class_1735 getPlayerRefSlot(Operation op) {
        return class_310.method_1551().field_1755 instanceof class_465<?> screen ? getReferenceSlot(screen, true, false) : null;
    }
}
