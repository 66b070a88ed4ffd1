/*
 * Answers whether an item stack may be placed in backpack storage, in another inventory, or in a
 * bundle, reading BackpackConfig on each call. Empty stacks pass every check. Backpack items are
 * refused in storage slots outright, while elsewhere they are refused only when
 * block_backpack_nesting is set.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1263;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_2627;
import net.minecraft.class_5537;

import peltatra.tslsbackpacks.config.BackpackConfig;
import peltatra.tslsbackpacks.config.BackpackConfigData;
import peltatra.tslsbackpacks.item.BackpackItem;

public final class BackpackStorageRules {
	private BackpackStorageRules() {
	}

	/**
	 * Checks run in order: any backpack item is rejected regardless of config, then the two config
	 * toggles apply, and the blacklist decides whatever remains.
	 */
	public static boolean canInsertInStorageSlot(class_1799 stack) {
		if (stack.method_7960()) return true;
		if (stack.method_7909() instanceof BackpackItem) return false;

		BackpackConfigData config = BackpackConfig.get();
		if (config.block_bundles_in_storage && stack.method_7909() instanceof class_5537) return false;
		if (config.block_shulker_boxes_in_storage && isShulkerBoxItem(stack)) return false;

		return !BackpackConfig.isBlacklisted(stack);
	}

	public static boolean canInsertIntoInventory(class_1799 stack, class_1263 inventory) {
		if (stack.method_7960() || !(stack.method_7909() instanceof BackpackItem)) return true;
		// A backpack is refused here only if nesting is blocked and the target is a class_2627
		// inventory; any other inventory accepts it.
		return !BackpackConfig.get().block_backpack_nesting || !isShulkerInventory(inventory);
	}

	public static boolean canInsertIntoBundle(class_1799 stack) {
		if (stack.method_7960() || !(stack.method_7909() instanceof BackpackItem)) return true;
		return !BackpackConfig.get().block_backpack_nesting;
	}

	private static boolean isShulkerInventory(class_1263 inventory) {
		return inventory instanceof class_2627;
	}

	/**
	 * True only for a block item whose block is a class_2480; items that are not block items
	 * return false.
	 */
	private static boolean isShulkerBoxItem(class_1799 stack) {
		if (stack.method_7909() instanceof class_1747 blockItem) {
			return blockItem.method_7711() instanceof class_2480;
		}
		return false;
	}
}
