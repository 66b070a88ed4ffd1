/*
 * Reads item tag and model files from the classpath and checks them against the registered colour
 * providers. The tag must list exactly the four backpacks, each backpack's layer 0 must follow its
 * dye colour while layer 1 stays white, and each model layer must name a texture that exists.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_326;
import net.minecraft.class_7923;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

/** Backpacks are tinted by their dye colour on layer 0, and dyeable. */
class BackpackTintTest {
    private static JsonObject json(String path) throws Exception {
        // Each file is opened through the system class loader, and the reader is closed after
        // parsing; a missing file gives a null stream and the test fails with an exception.
        try (var reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(path))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void layerZeroTakesTheDyeColourAndTheBackpacksAreDyeable() throws Exception {
        TestGame.start();
        class_310.method_1551().start();
        List<class_1792> dyeable = new ArrayList<>();
        json("data/minecraft/tags/item/dyeable.json").getAsJsonArray("values")
                .forEach(id -> dyeable.add(class_7923.field_41178.method_10223(class_2960.method_60654(id.getAsString()))));
        // Because this compares lists, it also fixes the order of the tag's entries.
        assertEquals(List.of(Tslsbackpacks.IRON_BACKPACK, Tslsbackpacks.GOLD_BACKPACK, Tslsbackpacks.DIAMOND_BACKPACK,
                Tslsbackpacks.NETHERITE_BACKPACK), dyeable);

        for (class_1792 backpack : dyeable) {
            class_326 tint = ColorProviderRegistry.ITEM.get(backpack);
            class_1799 plain = TestGame.stack(backpack, 1);
            class_1799 dyed = TestGame.stack(backpack, 1);
            // Dyed with 0x3366CC, layer 0 must return that colour with the alpha byte set to FF,
            // while an undyed stack returns the fixed default.
            dyed.method_57379(class_9334.field_49644, new class_9282(0x3366CC, true));
            assertEquals(0xFFAA653F, tint.getColor(plain, 0));
            assertEquals(0xFF3366CC, tint.getColor(dyed, 0));
            // Returning white for layer 1 leaves that texture untinted.
            assertEquals(0xFFFFFFFF, tint.getColor(dyed, 1));
            // Its item model has the two layers, each with its texture.
            JsonObject textures = json("assets/tslsbackpacks/models/item/" + class_7923.field_41178.method_10221(backpack).method_12832() + ".json")
                    .getAsJsonObject("textures");
            for (String layer : new String[] {"layer0", "layer1"}) {
                // A texture id of the form namespace:path is looked up as
                // assets/namespace/textures/path.png.
                class_2960 texture = class_2960.method_60654(textures.get(layer).getAsString());
                assertNotNull(ClassLoader.getSystemResource("assets/" + texture.method_12836() + "/textures/" + texture.method_12832() + ".png"), layer);
            }
        }
    }
}
