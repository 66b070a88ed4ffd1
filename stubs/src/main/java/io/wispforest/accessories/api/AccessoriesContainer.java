// Stand-in for the Accessories mod's AccessoriesContainer: one named accessory slot group of an entity,
// whose inventory takes only the items of the slot's item tag (data/accessories/tags/item/<slot>.json on
// the class path). On the entity's tick it fires AccessoryChangeCallback for each slot whose stack no longer
// matches the copy kept from the last tick.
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
    private final class_1309 entity;
    private final String slotName;
    private final class_1277 accessories;
    private final class_1799[] lastTick;

    public AccessoriesContainer(class_1309 entity, String slotName, int size) {
        this.entity = entity;
        this.slotName = slotName;
        this.lastTick = new class_1799[size];
        java.util.Arrays.fill(lastTick, class_1799.field_8037);
        Set<String> allowed = tagValues(slotName);
        this.accessories = new class_1277(size) {
            @Override
            public boolean method_5437(int slot, class_1799 stack) {
                return allowed.contains(class_7923.field_41178.method_10221(stack.method_7909()).toString());
            }
        };
    }

    /** Accessories' entity tick: REPLACEMENT when the item differs from last tick's copy, MUTATION otherwise. */
    void tick() {
        for (int slot = 0; slot < lastTick.length; slot++) {
            class_1799 previous = lastTick[slot];
            class_1799 current = accessories.method_5438(slot);
            if (!class_1799.method_7973(previous, current)) {
                lastTick[slot] = current.method_7972();
                AccessoryChangeCallback.EVENT.invoker().onChange(previous, current, new SlotReference(entity, slotName, slot),
                        class_1799.method_7984(previous, current) ? SlotStateChange.MUTATION : SlotStateChange.REPLACEMENT);
            }
        }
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
