// Stand-in for the Accessories mod's AccessoriesContainer: one named accessory slot group of an entity,
// whose inventory takes only the items of the slot's item tag (data/accessories/tags/item/<slot>.json on
// the class path) and fires AccessoryChangeCallback when a stack changes.
package io.wispforest.accessories.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.wispforest.accessories.api.events.AccessoryChangeCallback;
import io.wispforest.accessories.api.events.SlotStateChange;
import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

public class AccessoriesContainer {
    private final String slotName;
    private final class_1277 accessories;

    public AccessoriesContainer(class_1309 entity, String slotName, int size) {
        this.slotName = slotName;
        Set<String> allowed = tagValues(slotName);
        this.accessories = new class_1277(size) {
            @Override
            public void method_5447(int slot, class_1799 stack) {
                class_1799 previous = method_5438(slot);
                super.method_5447(slot, stack);
                if (previous != stack) {
                    AccessoryChangeCallback.EVENT.invoker().onChange(previous, stack, new SlotReference(entity, slotName, slot),
                            class_1799.method_7984(previous, stack) ? SlotStateChange.MUTATION : SlotStateChange.REPLACEMENT);
                }
            }

            @Override
            public boolean method_5437(int slot, class_1799 stack) {
                return allowed.contains(class_7923.field_41178.method_10221(stack.method_7909()).toString());
            }
        };
    }

    /** The item ids that the slot's item tag files list, from every data pack on the class path. */
    private static Set<String> tagValues(String slotName) {
        Set<String> ids = new HashSet<>();
        try {
            Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources("data/accessories/tags/item/" + slotName + ".json");
            while (files.hasMoreElements()) {
                try (var reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        ids.add(value.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    public String getSlotName() {
        return slotName;
    }

    public class_1263 getAccessories() {
        return accessories;
    }
}
