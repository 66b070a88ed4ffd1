// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, answers isModLoaded from the
// mods present plus the optional mods a run chooses (system property standin.mods, or setOptionalMods),
// and calls the entrypoints that the files list, main before client.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class StandInLoader implements FabricLoader {
    /** The optional mods a run may count as loaded (set before INSTANCE, whose constructor reads it). */
    public static final Set<String> OPTIONAL_MODS = Set.of("accessories", "emi", "clientsort", "trinkets", "deathsorter", "farmersdelight");
    public static final StandInLoader INSTANCE = new StandInLoader();

    private final List<JsonObject> mods = new ArrayList<>();
    private final Set<String> loaded = new HashSet<>(Set.of("minecraft", "java", "fabricloader", "fabric-api"));
    private final Set<String> optional = Collections.synchronizedSet(new HashSet<>());
    /**
     * Defaults to "config" relative to the working directory, or to the standin.configDir
     * property, whereas Fabric Loader resolves the config folder inside the game directory.
     */
    private Path configDir = Path.of(System.getProperty("standin.configDir", "config"));
    private boolean mainDone;
    private boolean clientDone;

    private StandInLoader() {
        try {
            Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (var reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.add(mod);
                    loaded.add(mod.get("id").getAsString());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json files", e);
        }
        String chosen = System.getProperty("standin.mods", "");
        choose(chosen.isBlank() ? new String[0] : chosen.split(","));
    }

    /** Chooses which optional mods count as loaded from now on. */
    public static void setOptionalMods(String... ids) {
        INSTANCE.choose(ids);
    }

    private void choose(String... ids) {
        Set<String> chosen = new HashSet<>();
        for (String id : ids) {
            if (!OPTIONAL_MODS.contains(id.trim())) {
                throw new IllegalArgumentException("Not an optional mod of this host: " + id);
            }
            chosen.add(id.trim());
        }
        optional.clear();
        optional.addAll(chosen);
    }

    public static void setConfigDir(Path dir) {
        INSTANCE.configDir = dir;
    }

    List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                    // Takes the config of an object entry but ignores its environment field, so
                    // each listed config applies on both sides, whereas Fabric Loader skips
                    // configs meant for the other side.
                    configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                }
            }
        }
        return configs;
    }

    /** Game start: the main entrypoints, once. */
    public static synchronized void initMain() {
        if (!INSTANCE.mainDone) {
            INSTANCE.mainDone = true;
            net.minecraft.class_2966.method_17524();
            INSTANCE.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        }
    }

    /** Client start: the main entrypoints first, then the client ones, once. */
    public static synchronized void initClient() {
        initMain();
        if (!INSTANCE.clientDone) {
            INSTANCE.clientDone = true;
            INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }

    @Override
    public Path getConfigDir() {
        return configDir;
    }

    @Override
    public boolean isModLoaded(String id) {
        return loaded.contains(id) || optional.contains(id);
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    // Needs a class with a no-argument constructor and makes new objects on each
                    // call, whereas Fabric Loader also accepts field and method references and
                    // creates each entrypoint object once.
                    result.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "StandInLoader" + Arrays.asList(loaded, optional);
    }
}
