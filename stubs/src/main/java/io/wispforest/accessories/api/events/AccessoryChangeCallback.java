// Stand-in for the Accessories mod's AccessoryChangeCallback: fired when an accessory slot's stack changes.
package io.wispforest.accessories.api.events;

import io.wispforest.accessories.api.slot.SlotReference;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;

@FunctionalInterface
public interface AccessoryChangeCallback {
    Event<AccessoryChangeCallback> EVENT = Event.create(AccessoryChangeCallback.class, listeners -> (previous, current, reference, change) -> {
        for (AccessoryChangeCallback listener : listeners) {
            listener.onChange(previous, current, reference, change);
        }
    });

    void onChange(class_1799 previousStack, class_1799 currentStack, SlotReference reference, SlotStateChange stateChange);
}
