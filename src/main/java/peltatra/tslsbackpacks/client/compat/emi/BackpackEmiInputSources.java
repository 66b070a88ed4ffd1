package peltatra.tslsbackpacks.client.compat.emi;

import dev.emi.emi.api.recipe.handler.StandardRecipeHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/**
 * Shared EMI input-source logic that adds active worn-backpack storage slots
 * to the slots EMI may take recipe inputs from.
 */
@Environment(EnvType.CLIENT)
public final class BackpackEmiInputSources {

    private BackpackEmiInputSources() {}

    /**
     * The handler's own input sources plus the active backpack storage slots.
     * Starts from an empty list when there is no recipe handler or screen
     * handler.
     */
    public static List<class_1735> includingBackpack(
            StandardRecipeHandler handler,
            class_1703 screenHandler
    ) {
        // List.of() is immutable; the overload below copies it before adding anything.
        List<class_1735> sources = handler == null || screenHandler == null
                ? List.of()
                : handler.getInputSources(screenHandler);
        return includingBackpack(sources, screenHandler);
    }

    /**
     * Returns a new list with the given sources followed by every backpack
     * storage slot of the handler that is active for contents and not already
     * present.
     */
    public static List<class_1735> includingBackpack(List<class_1735> sources, class_1703 handler) {
        // Always a fresh list, so the caller's list is never changed. Null sources count as empty.
        List<class_1735> combined = new ArrayList<>(sources == null ? List.of() : sources);
        // With no handler, the result is just the copied sources.
        if (handler == null) return combined;
        for (class_1735 slot : handler.field_7761) {
            if (slot instanceof BackpackStorageSlot backpack
                    && backpack.isActiveForContents()
                    && !combined.contains(slot)) {
                combined.add(slot);
            }
        }
        return combined;
    }
}
