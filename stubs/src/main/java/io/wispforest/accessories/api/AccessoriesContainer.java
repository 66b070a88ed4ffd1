// Stand-in for the Accessories mod's AccessoriesContainer: one named accessory slot group of an entity,
// whose inventory fires AccessoryChangeCallback when a stack changes.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.events.AccessoryChangeCallback;
import io.wispforest.accessories.api.events.SlotStateChange;
import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class AccessoriesContainer {
    private final String slotName;
    private final class_1277 accessories;

    public AccessoriesContainer(class_1309 entity, String slotName, int size) {
        this.slotName = slotName;
        this.accessories = new class_1277(size) {
            @Override
            public void method_5447(int slot, class_1799 stack) {
                class_1799 previous = method_5438(slot);
                super.method_5447(slot, stack);
                if (previous != stack) {
                    AccessoryChangeCallback.EVENT.invoker().onChange(previous, stack, new SlotReference(entity, slotName, slot),
                            class_1799.method_7973(previous, stack) ? SlotStateChange.MUTATION : SlotStateChange.REPLACEMENT);
                }
            }
        };
    }

    public String getSlotName() {
        return slotName;
    }

    public class_1263 getAccessories() {
        return accessories;
    }
}
