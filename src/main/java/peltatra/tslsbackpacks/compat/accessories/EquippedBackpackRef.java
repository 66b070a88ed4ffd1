/*
 * Points at one inventory slot. Each get and set goes through the inventory when it is called, so
 * the ref always reflects the slot's current stack.
 */
package peltatra.tslsbackpacks.compat.accessories;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public record EquippedBackpackRef(class_1263 inventory, int slot) {
    public class_1799 getStack() {
        return inventory.method_5438(slot);
    }

    public void setStack(class_1799 stack) {
        inventory.method_5447(slot, stack);
    }
}
