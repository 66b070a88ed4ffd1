// Stand-in for the Accessories mod's SlotStateChange.
package io.wispforest.accessories.api.events;

public enum SlotStateChange {
    MUTATION,
    REPLACEMENT
}
