/*
 * Combines the saved panel preference with recipe-book state and pushes the result to the player's
 * open menus that implement BackpackMenuExtension.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1657;

import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.preference.BackpackPanelPreference;

/**
 * Resolves effective backpack panel visibility vs open recipe book.
 */
public final class BackpackPanelVisibility {
    private BackpackPanelVisibility() {}

    public static boolean shouldShowPanel(class_1657 player, boolean recipeBookOpen) {
        return BackpackPanelPreference.isExpanded(player) && !recipeBookOpen;
    }

    /**
     * Updates field_7498 and, if it is a different object, field_7512, so each menu is set once.
     */
    public static void applyToMenu(class_1657 player, boolean expanded) {
        if (player == null) {
            return;
        }
        if (player.field_7498 instanceof BackpackMenuExtension playerMenu) {
            playerMenu.tsls$setBackpackPanelVisible(expanded);
        }
        if (player.field_7512 instanceof BackpackMenuExtension current
                && player.field_7512 != player.field_7498) {
            current.tsls$setBackpackPanelVisible(expanded);
        }
    }

    /**
     * An open recipe book forces false whatever expanded is.
     */
    public static void applyToMenu(class_1657 player, boolean expanded, boolean recipeBookOpen) {
        applyToMenu(player, expanded && !recipeBookOpen);
    }

    /**
     * Applies the preference directly, without taking recipe-book state into account.
     */
    public static void syncOpenMenusFromPreference(class_1657 player) {
        if (player == null) {
            return;
        }
        boolean expanded = BackpackPanelPreference.isExpanded(player);
        applyToMenu(player, expanded);
    }
}
