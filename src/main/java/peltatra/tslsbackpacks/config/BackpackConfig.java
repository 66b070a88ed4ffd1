/*
 * Holds the mod's settings in static state, read from a JSON file in the loader's config
 * directory. load reads or creates the file, migrates legacy keys, fills in null sections and
 * rebuilds the parsed blacklist. get and isBlacklisted serve that state afterwards; before load
 * runs they see defaults.
 */
package peltatra.tslsbackpacks.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BackpackConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Logger LOGGER = LoggerFactory.getLogger("tslsbackpacks");

	/**
	 * Replaced as a whole on each load; starts as defaults so get never returns null.
	 */
	private static BackpackConfigData data = new BackpackConfigData();
	/**
	 * Immutable and rebuilt only by load, so later edits to data.blacklist are not seen by
	 * isBlacklisted.
	 */
	private static Set<class_2960> blacklistIds = Set.of();

	private BackpackConfig() {
	}

	public static void load() {
		Path configPath = FabricLoader.getInstance().getConfigDir().resolve("tslsbackpacks.json");
		// Set only when legacy keys were migrated, so an ordinary file is not rewritten.
		boolean needsSave = false;
		if (Files.exists(configPath)) {
			try (var reader = Files.newBufferedReader(configPath)) {
				BackpackConfigData loaded = GSON.fromJson(reader, BackpackConfigData.class);
				// Gson yields null for an empty file; data then keeps its previous value.
				if (loaded != null) {
					data = loaded;
					needsSave = migrateLegacyNestingKeys(data);
				}
			} catch (IOException | JsonSyntaxException e) {
				// Unreadable or malformed files fall back to defaults and are left unchanged on
				// disk.
				LOGGER.error("Failed to read {}, using defaults", configPath, e);
				data = new BackpackConfigData();
			}
		} else {
			data = new BackpackConfigData();
			save(configPath);
		}
		// A key written as null in JSON leaves its field null, so these checks restore defaults
		// before anything reads them.
		if (data.blacklist == null) {
			data.blacklist = new ArrayList<>();
		}
		if (data.encumbrance == null) {
			data.encumbrance = new EncumbranceConfig();
		}
		if (data.encumbrance.tier_weights == null) {
			data.encumbrance.tier_weights = new EncumbranceConfig.TierWeights();
		}
		blacklistIds = parseBlacklist(data.blacklist);
		LOGGER.info(
				"Loaded backpack config (block bundles in backpack: {}, block shulkers in backpack: {}, block backpack nesting: {}, blacklist: {} ids, encumbrance: {}, max burden: {})",
				data.block_bundles_in_storage,
				data.block_shulker_boxes_in_storage,
				data.block_backpack_nesting,
				blacklistIds.size(),
				data.encumbrance.enabled,
				data.encumbrance.max_burden);
		// Gson here omits null fields, so the rewritten file drops the cleared legacy keys.
		if (needsSave) {
			save(configPath);
			LOGGER.info("Migrated legacy backpack nesting config keys in {}", configPath);
		}
	}

	/**
	 * Overrides block_backpack_nesting whenever either legacy key is present, treating a missing
	 * one as true: shulker false with bundles absent gives true, and both false gives false.
	 */
	private static boolean migrateLegacyNestingKeys(BackpackConfigData data) {
		if (data.block_backpacks_in_shulker_boxes == null && data.block_backpacks_in_bundles == null) {
			return false;
		}
		boolean blockInShulkers = data.block_backpacks_in_shulker_boxes == null || data.block_backpacks_in_shulker_boxes;
		boolean blockInBundles = data.block_backpacks_in_bundles == null || data.block_backpacks_in_bundles;
		data.block_backpack_nesting = blockInShulkers || blockInBundles;
		data.block_backpacks_in_shulker_boxes = null;
		data.block_backpacks_in_bundles = null;
		return true;
	}

	public static BackpackConfigData get() {
		return data;
	}

	public static boolean isBlacklisted(class_1799 stack) {
		// Empty stacks are never blacklisted; other stacks are matched by their item's registry
		// id.
		if (stack.method_7960()) {
			return false;
		}
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		return blacklistIds.contains(id);
	}

	/**
	 * Skips null or blank entries, trims the rest, logs and drops ids that fail to parse, and
	 * keeps ids not yet registered. Duplicates collapse in the returned immutable set.
	 */
	private static Set<class_2960> parseBlacklist(List<String> entries) {
		Set<class_2960> ids = new HashSet<>();
		for (String entry : entries) {
			if (entry == null || entry.isBlank()) {
				continue;
			}
			class_2960 id = class_2960.method_12829(entry.trim());
			if (id == null) {
				LOGGER.warn("Ignoring invalid blacklist entry: {}", entry);
				continue;
			}
			if (!class_7923.field_41178.method_10250(id)) {
				LOGGER.warn("Blacklist item not in registry (may load later): {}", id);
			}
			ids.add(id);
		}
		return Set.copyOf(ids);
	}

	/**
	 * Writes whatever data currently holds, which includes migrated settings as well as defaults;
	 * failures are only logged.
	 */
	private static void save(Path configPath) {
		try {
			Files.createDirectories(configPath.getParent());
			try (var writer = Files.newBufferedWriter(configPath)) {
				GSON.toJson(data, writer);
			}
		} catch (IOException e) {
			LOGGER.error("Failed to write default config to {}", configPath, e);
		}
	}
}
