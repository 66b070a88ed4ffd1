// Stand-in for Minecraft 1.21.1's RecipeManager (class_1863): loads data/<namespace>/recipe/<path>.json from
// the class path in the game's 1.21.1 format, skipping (and logging) each file that does not parse, and
// matches single-stack inputs against the recipes' ingredients.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1863 {
    private static final Logger LOGGER = LoggerFactory.getLogger("RecipeManager");
    /**
     * Only these five serializers are known, so any other recipe type, such as blasting, fails to
     * load here, while the game accepts all of its serializers.
     */
    private static final Map<String, class_3956<?>> TYPES = Map.of(
            "minecraft:crafting_shaped", class_3956.field_17545,
            "minecraft:crafting_shapeless", class_3956.field_17545,
            "minecraft:smelting", class_3956.field_17546,
            "minecraft:stonecutting", class_3956.field_17641,
            "minecraft:smithing_transform", class_3956.field_25388);
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();

    /** The recipes parsed from one JSON file. */
    public record JsonRecipe(class_3956<?> type, JsonObject json) implements class_1860<class_9695> {
        @Override
        public boolean method_8115(class_9695 input, class_1937 world) {
            // Only one-stack inputs checked against an "ingredient" key can match here, so shaped,
            // shapeless and smithing recipes never match, unlike the game; a tag ingredient never
            // matches either.
            return input.method_59983() == 1 && json.has("ingredient") && ingredientMatches(json.get("ingredient"), input.method_59984(0));
        }

        @Override
        public class_3956<?> method_17716() {
            return type;
        }
    }

    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipes.get(id));
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> entry : recipes.values()) {
            class_1860<class_9695> recipe = (class_1860<class_9695>) entry.comp_1933();
            if (recipe.method_17716() == type && recipe.method_8115(input, world)) {
                return Optional.of((class_8786<T>) entry);
            }
        }
        return Optional.empty();
    }

    public void reload() {
        recipes.clear();
        try {
            // Reads data folders from the system class loader's resources rather than from the
            // data packs the game loads through its resource manager.
            Enumeration<URL> roots = ClassLoader.getSystemClassLoader().getResources("data");
            for (URL root : Collections.list(roots)) {
                loadRoot(root.toURI());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list data packs", e);
        }
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    private void loadRoot(URI root) throws IOException {
        FileSystem jar = null;
        if ("jar".equals(root.getScheme())) {
            try {
                jar = FileSystems.newFileSystem(root, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                jar = FileSystems.getFileSystem(root);
            }
        }
        Path data = Path.of(root);
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path folder = namespace.resolve("recipe");
                if (!Files.isDirectory(folder)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(folder)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String path = folder.relativize(file).toString().replace('\\', '/');
                        class_2960 id = class_2960.method_60655(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5));
                        load(id, file);
                    }
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
    }

    private void load(class_2960 id, Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            recipes.put(id, new class_8786<>(id, parse(json)));
        } catch (RuntimeException | IOException e) {
            LOGGER.error("Parsing error loading recipe {}", id, e);
        }
    }

    private static JsonRecipe parse(JsonObject json) {
        String typeName = json.get("type").getAsString();
        class_3956<?> type = TYPES.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("Unknown recipe serializer " + typeName);
        }
        switch (typeName) {
            case "minecraft:crafting_shaped" -> {
                JsonObject key = json.getAsJsonObject("key");
                for (JsonElement row : json.getAsJsonArray("pattern")) {
                    for (char symbol : row.getAsString().toCharArray()) {
                        if (symbol != ' ' && !key.has(String.valueOf(symbol))) {
                            throw new IllegalArgumentException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                        }
                    }
                }
                // Only undefined symbols are rejected; the game also rejects unused keys, rows of
                // unequal width and patterns larger than three by three.
                key.entrySet().forEach(entry -> checkIngredient(entry.getValue()));
            }
            case "minecraft:crafting_shapeless" -> json.getAsJsonArray("ingredients").forEach(class_1863::checkIngredient);
            case "minecraft:smithing_transform" -> List.of("template", "base", "addition").forEach(name -> checkIngredient(required(json, name)));
            default -> checkIngredient(required(json, "ingredient"));
        }
        JsonObject result = required(json, "result").getAsJsonObject();
        checkItem(result.get("id").getAsString());
        return new JsonRecipe(type, json);
    }

    private static JsonElement required(JsonObject json, String name) {
        if (!json.has(name)) {
            throw new IllegalArgumentException("No key " + name);
        }
        return json.get(name);
    }

    private static void checkIngredient(JsonElement ingredient) {
        if (ingredient.isJsonArray()) {
            ingredient.getAsJsonArray().forEach(class_1863::checkIngredient);
        } else if (ingredient.getAsJsonObject().has("item")) {
            checkItem(ingredient.getAsJsonObject().get("item").getAsString());
        } else if (!ingredient.getAsJsonObject().has("tag")) {
            throw new IllegalArgumentException("An ingredient needs an item or a tag: " + ingredient);
        }
    }

    private static void checkItem(String id) {
        class_2960 parsed = class_2960.method_60654(id);
        if (!class_7923.field_41178.method_10250(parsed)) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
    }

    private static boolean ingredientMatches(JsonElement ingredient, class_1799 stack) {
        if (ingredient.isJsonArray()) {
            for (JsonElement option : ingredient.getAsJsonArray()) {
                if (ingredientMatches(option, stack)) {
                    return true;
                }
            }
            return false;
        }
        JsonObject item = ingredient.getAsJsonObject();
        return item.has("item") && class_2960.method_60654(item.get("item").getAsString()).equals(class_7923.field_41178.method_10221(stack.method_7909()));
    }
}
