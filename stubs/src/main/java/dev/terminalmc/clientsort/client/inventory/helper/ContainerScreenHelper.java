// Stand-in for ClientSort's ContainerScreenHelper: a slot's scope from its inventory and index.
package dev.terminalmc.clientsort.client.inventory.helper;

import dev.terminalmc.clientsort.client.inventory.Scope;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_465;

public class ContainerScreenHelper<T extends class_465<?>> {
    protected final T screen;

    public ContainerScreenHelper(T screen) {
        this.screen = screen;
    }

    public Scope getScope(class_1735 slot) {
        if (slot.field_7871 instanceof class_1661) {
            int index = slot.method_34266();
            return index < 9 ? Scope.HOTBAR : index < 36 ? Scope.PLAYER_INV : Scope.INVALID;
        }
        return Scope.CONTAINER_INV;
    }
}
