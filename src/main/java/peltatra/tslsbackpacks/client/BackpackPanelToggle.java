/*
 * Client-side handling of the backpack side panel. A toggle flips the stored preference, applies
 * the result to the open menu while taking the recipe book state into account, and sends the new
 * value to the server. syncMenuFromPreferences pushes one computed visibility value to the
 * player's menus.
 */
package peltatra.tslsbackpacks.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_518;

import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.network.BackpackPanelTogglePayload;
import peltatra.tslsbackpacks.preference.BackpackPanelPreference;
import peltatra.tslsbackpacks.util.BackpackPanelVisibility;

@Environment(EnvType.CLIENT)
public final class BackpackPanelToggle {
    private BackpackPanelToggle() {
    }

    public static void toggleCurrentPlayer() {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        if (player == null) return;

        // The preference is flipped and then read back, so the menu and the payload both use the
        // value that was actually stored.
        BackpackPanelPreference.toggle(player);
        boolean expanded = BackpackPanelPreference.isExpanded(player);
        BackpackPanelVisibility.applyToMenu(player, expanded, isRecipeBookOpen(client));
        ClientPlayNetworking.send(new BackpackPanelTogglePayload(expanded));
    }

    /**
     * Visibility is computed once and then set on the inventory menu and on the currently open
     * menu; the != check skips a second call when both refer to the same menu.
     */
    public static void syncMenuFromPreferences(class_1657 player, boolean recipeBookOpen) {
        boolean visible = BackpackPanelVisibility.shouldShowPanel(player, recipeBookOpen);
        if (player.field_7498 instanceof BackpackMenuExtension menu) {
            menu.tsls$setBackpackPanelVisible(visible);
        }
        if (player.field_7512 instanceof BackpackMenuExtension current
                && player.field_7512 != player.field_7498) {
            current.tsls$setBackpackPanelVisible(visible);
        }
    }

    public static boolean isRecipeBookOpen(class_310 client) {
        // Returns false when there is no screen or the screen is not a class_518; in every other
        // case the screen's method_2659 component decides.
        if (client == null || !(client.field_1755 instanceof class_518 screen)) {
            return false;
        }
        return screen.method_2659().method_2605();
    }
}
