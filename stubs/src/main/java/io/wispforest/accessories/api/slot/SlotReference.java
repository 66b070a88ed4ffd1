// Stand-in for the Accessories mod's SlotReference: entity, slot name and index.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1309;

public record SlotReference(class_1309 entity, String slotName, int slot) {
}
