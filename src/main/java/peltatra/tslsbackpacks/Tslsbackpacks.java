/*
 * Mod setup that runs once at startup. It loads the config, registers the encumbered status effect
 * and keeps a registry handle to it, and stops with an exception if the component or attachment
 * statics were not created. It then registers the four backpack items, sets up Accessories support
 * only when that mod is present, and finally hooks up recipes, the join/respawn reload and server
 * networking. The public item and effect statics are null until onInitialize runs; the client
 * initializer reads the item statics.
 */
package peltatra.tslsbackpacks;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1291;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.compat.accessories.AccessoriesCompat;
import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.config.BackpackConfig;
import peltatra.tslsbackpacks.effect.EncumberedStatusEffect;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.network.BackpackNetworking;
import peltatra.tslsbackpacks.preference.BackpackPanelPreference;
import peltatra.tslsbackpacks.recipe.BackpackRecipes;

public class Tslsbackpacks implements ModInitializer {
    public static final String MOD_ID = "tslsbackpacks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static class_1792 IRON_BACKPACK;
    public static class_1792 GOLD_BACKPACK;
    public static class_1792 DIAMOND_BACKPACK;
    public static class_1792 NETHERITE_BACKPACK;
    public static class_6880<class_1291> ENCUMBERED;

    @Override
    public void onInitialize() {
        BackpackConfig.load();

        class_2378.method_10230(class_7923.field_41174,
                class_2960.method_60655(MOD_ID, "encumbered"),
                new EncumberedStatusEffect());
        // The effect is looked up again by the id it was just registered under, to get the
        // class_6880 wrapper type that ENCUMBERED holds; orElseThrow stops startup if that id
        // cannot be found.
        ENCUMBERED = class_7923.field_41174.method_55841(
                class_2960.method_60655(MOD_ID, "encumbered")).orElseThrow();

        // Reading these static fields makes the JVM initialize their classes, so a null here means
        // that registration failed, and startup stops at this point.
        if (ModComponents.BACKPACK_CONTENTS == null) {
            throw new IllegalStateException("Failed to register backpack_contents component");
        }
        if (BackpackEquipped.EQUIPPED == null || BackpackPanelPreference.EXPANDED == null) {
            throw new IllegalStateException("Failed to register backpack attachments");
        }

        IRON_BACKPACK    = registerBackpack("iron_backpack",    BackpackTier.IRON,    new class_1792.class_1793().method_7889(1));
        GOLD_BACKPACK    = registerBackpack("gold_backpack",    BackpackTier.GOLD,    new class_1792.class_1793().method_7889(1));
        DIAMOND_BACKPACK = registerBackpack("diamond_backpack", BackpackTier.DIAMOND, new class_1792.class_1793().method_7889(1));
        // Netherite is set up like the other tiers, with one more call to method_24359 on its
        // settings.
        NETHERITE_BACKPACK = registerBackpack("netherite_backpack", BackpackTier.NETHERITE,
                new class_1792.class_1793().method_7889(1).method_24359());

        // BackpackWorldLoad makes the same check at reload time and chooses between the
        // Accessories sync and the built-in slot migration.
        if (ModCompat.isAccessoriesLoaded()) {
            AccessoriesCompat.init();
        }
        BackpackRecipes.register();
        BackpackWorldLoad.register();
        BackpackNetworking.registerServer();

        LOGGER.info("TSL's Backpacks initialized");
    }

    /**
     * Wraps the settings in a BackpackItem of the given tier, registers it in the mod namespace,
     * and returns the registered item so the caller can store it in a static.
     */
    private static class_1792 registerBackpack(String path, BackpackTier tier, class_1792.class_1793 settings) {
        class_1792 item = new BackpackItem(tier, settings);
        return class_2378.method_10230(
                class_7923.field_41178, class_2960.method_60655(MOD_ID, path), item);
    }
}
