package peltatra.tslsbackpacks.inventory;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;

/**
 * Guards against overwriting backpack {@link ModComponents#BACKPACK_CONTENTS} with a menu
 * whose slots were never loaded from the equipped stack.
 */
public final class BackpackContentsPersistence {

    private BackpackContentsPersistence() {
    }

    /**
     * True when the equipped backpack already has saved items but the menu container is empty —
     * saving now would wipe that data.
     */
    public static boolean wouldOverwriteStoredContents(class_1657 player, BackpackContentsContainer container) {
        // A menu with any item has been loaded or edited, so it cannot be the never-loaded case.
        if (!container.method_5442()) {
            return false;
        }

        class_1799 equipped = BackpackEquipped.get(player);
        if (!(equipped.method_7909() instanceof BackpackItem)) {
            return false;
        }

        return hasStoredItems(equipped);
    }

    public static boolean hasStoredItems(class_1799 backpack) {
        // A missing component or a list of only null or empty stacks counts as nothing stored.
        List<class_1799> stored = backpack.method_57824(ModComponents.BACKPACK_CONTENTS);

        if (stored == null) {
            return false;
        }

        for (class_1799 stack : stored) {
            if (stack != null && !stack.method_7960()) {
                return true;
            }
        }

        return false;
    }

    /** True when two backpacks hold the same stored contents. */
    public static boolean sameStoredContents(class_1799 left, class_1799 right) {
        return menuMatchesList(storedOrEmpty(left), storedOrEmpty(right));
    }

    /**
     * True when the menu container matches the backpack's {@link ModComponents#BACKPACK_CONTENTS}
     * (including both being empty).
     */
    public static boolean menuMatchesStored(BackpackContentsContainer container, class_1799 backpack) {
        return menuMatchesList(container.copyItems(), storedOrEmpty(backpack));
    }

    /**
     * Null, empty stacks and a missing component all give an empty list, so such a backpack
     * matches an all-empty menu.
     */
    private static List<class_1799> storedOrEmpty(class_1799 backpack) {
        if (backpack == null || backpack.method_7960()) {
            return List.of();
        }

        List<class_1799> stored = backpack.method_57824(ModComponents.BACKPACK_CONTENTS);
        return stored == null ? List.of() : stored;
    }

    private static boolean menuMatchesList(List<class_1799> menu, List<class_1799> stored) {
        // Walks the longer list and treats missing or null entries as empty, so a 58-slot menu of
        // empty stacks equals an empty stored list.
        int size = Math.max(menu.size(), stored.size());

        for (int i = 0; i < size; i++) {
            class_1799 menuStack = i < menu.size() && menu.get(i) != null ? menu.get(i) : class_1799.field_8037;
            class_1799 storedStack = i < stored.size() && stored.get(i) != null ? stored.get(i) : class_1799.field_8037;

            if (!sameStack(menuStack, storedStack)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Two empty stacks are equal whatever they hold; otherwise the counts must match and
     * method_31577 must hold.
     */
    private static boolean sameStack(class_1799 left, class_1799 right) {
        if (left.method_7960() && right.method_7960()) {
            return true;
        }

        return left.method_7947() == right.method_7947() && class_1799.method_31577(left, right);
    }
}
