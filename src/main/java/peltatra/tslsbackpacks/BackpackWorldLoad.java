package peltatra.tslsbackpacks;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1723;
import net.minecraft.class_3222;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.compat.accessories.AccessoriesBridge;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.inventory.BackpackInventorySlot;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.util.BackpackPanelVisibility;

/**
 * Reloads a player's equipped backpack state after they join or respawn.
 */
public final class BackpackWorldLoad {
    private BackpackWorldLoad() {
    }

    /**
     * Both hooks reload state. Respawn uses newPlayer because the callback hands over a new player
     * instance, and the reload must land on that one.
     */
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> scheduleReload(handler.field_14140));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> scheduleReload(newPlayer));
    }

    private static void scheduleReload(class_3222 player) {
        // Queued twice on the server so the reload runs after the tasks already pending.
        player.method_5682().execute(() -> player.method_5682().execute(() -> {
            // With Accessories loaded, the bridge does the sync. Otherwise the slot is migrated
            // from the attachment before mirroring, so watchers receive the migrated state.
            if (ModCompat.isAccessoriesLoaded()) {
                AccessoriesBridge.syncAttachment(player);
            } else {
                BackpackInventorySlot.migrateFromAttachment(player);
                BackpackEquipped.mirrorToWatchers(player);
            }
            class_1723 menu = player.field_7498;
            // Runs after the branch above so the menu reloads from the state just set. Menus
            // without BackpackMenuExtension are left untouched.
            if (menu instanceof BackpackMenuExtension extension) {
                extension.tsls$forceReloadContentsFromEquipped();
            }
            // The menus were built before the saved panel preference was read.
            BackpackPanelVisibility.syncOpenMenusFromPreference(player);
        }));
    }
}
