/*
 * Turns carried backpacks into a burden score and applies movement and jump penalties for it. Each
 * backpack counts its tier weight; inventory slots are summed, plus the Accessories containers
 * when that mod is loaded, or otherwise the back slot from BackpackEquipped. The penalty burden
 * then leaves one backpack out. updateEffects clears its two attribute modifiers and, when the
 * burden exceeds max_burden, re-adds them scaled by the excess and sets the Encumbered effect.
 * Settings are re-read from BackpackConfig on each call.
 */
package peltatra.tslsbackpacks.encumbrance;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import peltatra.tslsbackpacks.Tslsbackpacks;
import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.config.BackpackConfig;
import peltatra.tslsbackpacks.config.EncumbranceConfig;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;

public final class BackpackEncumbrance {
	/**
	 * Fixed ids let each update replace these modifiers instead of stacking new ones.
	 */
	private static final class_2960 MOVEMENT_MODIFIER_ID = class_2960.method_60655("tslsbackpacks", "encumbered_movement");
	private static final class_2960 JUMP_MODIFIER_ID = class_2960.method_60655("tslsbackpacks", "encumbered_jump");

	private BackpackEncumbrance() {
	}

	/**
	 * Raw total with no backpack exempted; 0 when encumbrance is disabled.
	 */
	public static int computeBurden(class_1657 player) {
		return computeRawBurden(player, BackpackConfig.get().encumbrance);
	}

	/**
	 * Burden used for movement debuffs: total carried load minus the weight of one backpack
	 * (the equipped one, or otherwise the heaviest one carried).
	 */
	public static int computePenaltyBurden(class_1657 player) {
		EncumbranceConfig cfg = BackpackConfig.get().encumbrance;
		if (!cfg.enabled) {
			return 0;
		}
		int burden = computeRawBurden(player, cfg);
		// Example: an iron backpack equipped (1) and a diamond one in the inventory (3) give raw
		// 4, exempt 1, penalty 3.
		int exemptBackpackWeight = exemptBurdenForOneBackpack(player, cfg);
		return Math.max(0, burden - exemptBackpackWeight);
	}

	private static int computeRawBurden(class_1657 player, EncumbranceConfig cfg) {
		if (!cfg.enabled) {
			return 0;
		}
		int burden = 0;
		burden += sumInventoryBurden(player.method_31548(), cfg);
		if (ModCompat.isAccessoriesLoaded()) {
			burden += sumAccessoriesBurden(player, cfg);
		} else {
			burden += sumDedicatedEquipSlotBurden(player, cfg);
		}
		return burden;
	}

	/**
	 * Prefers the equipped backpack; otherwise it exempts the heaviest one found in the inventory
	 * or accessory slots.
	 */
	private static int exemptBurdenForOneBackpack(class_1657 player, EncumbranceConfig cfg) {
		class_1799 backPackInBackSlot = BackpackEquipped.get(player);
		if (backPackInBackSlot.method_7909() instanceof BackpackItem) {
			return burdenForStack(backPackInBackSlot, cfg);
		}
		return largestBackpackWeightOnPlayer(player, cfg);
	}

	private static int largestBackpackWeightOnPlayer(class_1657 player, EncumbranceConfig cfg) {
		int largest = 0;
		class_1661 inventory = player.method_31548();
		for (int i = 0; i < inventory.method_5439(); i++) {
			largest = Math.max(largest, burdenForStack(inventory.method_5438(i), cfg));
		}
		if (ModCompat.isAccessoriesLoaded()) {
			AccessoriesCapability capability = AccessoriesCapability.get(player);
			if (capability != null) {
				for (var container : capability.getContainers().values()) {
					class_1263 accessories = container.getAccessories();
					for (int slot = 0; slot < accessories.method_5439(); slot++) {
						largest = Math.max(largest, burdenForStack(accessories.method_5438(slot), cfg));
					}
				}
			}
		}
		return largest;
	}

	public static void updateEffects(class_3222 player) {
		EncumbranceConfig cfg = BackpackConfig.get().encumbrance;
		// Clearing first means the disabled and unburdened paths leave no modifier behind.
		clearAttributeModifiers(player);
		if (!cfg.enabled || Tslsbackpacks.ENCUMBERED == null) {
			player.method_6016(Tslsbackpacks.ENCUMBERED);
			return;
		}
		int burden = computePenaltyBurden(player);
		// Example: penalty burden 3 with max_burden 0 gives excess 3.
		int excess = burden - cfg.max_burden;
		if (excess <= 0) {
			player.method_6016(Tslsbackpacks.ENCUMBERED);
			return;
		}
		// With defaults and excess 3: slow 0.20 + 2 × 0.12 = 0.44, jump 0.25 + 2 × 0.08 = 0.41.
		double slowRatio = scaledPenalty(excess, cfg.slow_ratio, cfg.slow_per_excess_burden, cfg.max_slow_ratio);
		double jumpRatio = scaledPenalty(excess, cfg.jump_reduction_ratio, cfg.jump_per_excess_burden, cfg.max_jump_reduction_ratio);

		applyModifier(player, class_5134.field_23719, MOVEMENT_MODIFIER_ID, -slowRatio);
		applyModifier(player, class_5134.field_23728, JUMP_MODIFIER_ID, -jumpRatio);

		// Excess 3 gives amplifier 2; the cap keeps very large excesses at 255.
		int amplifier = Math.min(255, excess - 1);
		// method_6092 keeps a stronger effect, so a lower amplifier needs the old effect removed first.
		class_1293 current = player.method_6112(Tslsbackpacks.ENCUMBERED);
		if (current != null && current.method_5578() != amplifier) {
			player.method_6016(Tslsbackpacks.ENCUMBERED);
		}
		// Duration -1 is the game's infinite duration, so the effect stays until a later update
		// removes it.
		player.method_6092(new class_1293(Tslsbackpacks.ENCUMBERED, -1, amplifier, false, false, true));
	}

	private static double scaledPenalty(int excess, double baseRatio, double perExcessRatio, double maxRatio) {
		// Linear in excess: baseRatio at excess 1, plus perExcessRatio for each further point,
		// clamped to [0, maxRatio]. Default slow at excess 8: 0.20 + 7 × 0.12 = 1.04, clamped to
		// 0.92.
		double penalty = baseRatio + (excess - 1) * perExcessRatio;
		return Math.min(Math.max(penalty, 0.0D), maxRatio);
	}

	private static void applyModifier(class_3222 player, class_6880<class_1320> attribute, class_2960 modifierId, double modifierValue) {
		class_1324 instance = player.method_5996(attribute);
		if (instance == null) {
			return;
		}
		// Removing by id first means the add never meets an existing modifier with the same id.
		instance.method_6200(modifierId);
		instance.method_26835(new class_1322(
				modifierId,
				modifierValue,
				class_1322.class_1323.field_6331));
	}

	private static void clearAttributeModifiers(class_3222 player) {
		removeModifier(player, class_5134.field_23719, MOVEMENT_MODIFIER_ID);
		removeModifier(player, class_5134.field_23728, JUMP_MODIFIER_ID);
	}

	private static void removeModifier(class_3222 player, class_6880<class_1320> attribute, class_2960 modifierId) {
		class_1324 instance = player.method_5996(attribute);
		if (instance != null) {
			instance.method_6200(modifierId);
		}
	}

	private static int sumInventoryBurden(class_1661 inventory, EncumbranceConfig cfg) {
		int burden = 0;
		for (int i = 0; i < inventory.method_5439(); i++) {
			burden += burdenForStack(inventory.method_5438(i), cfg);
		}
		return burden;
	}

	private static int sumDedicatedEquipSlotBurden(class_1657 player, EncumbranceConfig cfg) {
		class_1799 backSlot = BackpackEquipped.get(player);
		// A back-slot stack that matches an inventory stack is skipped, since the inventory sum
		// already counted it.
		if (backSlot.method_7960() || isInPlayerInventory(player.method_31548(), backSlot)) {
			return 0;
		}
		return burdenForStack(backSlot, cfg);
	}

	private static int sumAccessoriesBurden(class_1657 player, EncumbranceConfig cfg) {
		AccessoriesCapability capability = AccessoriesCapability.get(player);
		if (capability == null) {
			return 0;
		}
		int burden = 0;
		for (var container : capability.getContainers().values()) {
			class_1263 accessories = container.getAccessories();
			for (int i = 0; i < accessories.method_5439(); i++) {
				burden += burdenForStack(accessories.method_5438(i), cfg);
			}
		}
		return burden;
	}

	private static int burdenForStack(class_1799 stack, EncumbranceConfig cfg) {
		// Empty and non-backpack stacks weigh 0, and with only_count_non_empty so do backpacks
		// holding nothing.
		if (stack.method_7960() || !(stack.method_7909() instanceof BackpackItem backpackItem)) {
			return 0;
		}
		if (cfg.only_count_non_empty && !hasStoredContents(stack)) {
			return 0;
		}
		return weightForTier(backpackItem.getTier(), cfg);
	}

	private static int weightForTier(BackpackTier tier, EncumbranceConfig cfg) {
		EncumbranceConfig.TierWeights weights = cfg.tier_weights;
		// Falls back to default weights if tier_weights was set to null after load.
		if (weights == null) {
			weights = new EncumbranceConfig.TierWeights();
		}
		return switch (tier) {
			case IRON -> weights.iron;
			case GOLD -> weights.gold;
			case DIAMOND -> weights.diamond;
			case NETHERITE -> weights.netherite;
		};
	}

	private static boolean hasStoredContents(class_1799 stack) {
		List<class_1799> contents = stack.method_57824(ModComponents.BACKPACK_CONTENTS);
		// No component, or a list with only null or empty entries, counts as having no contents.
		if (contents == null) {
			return false;
		}
		for (class_1799 stored : contents) {
			if (stored != null && !stored.method_7960()) {
				return true;
			}
		}
		return false;
	}

	private static boolean isInPlayerInventory(class_1661 inventory, class_1799 equipStack) {
		for (int i = 0; i < inventory.method_5439(); i++) {
			class_1799 invStack = inventory.method_5438(i);
			// Matching uses class_1799.method_31577 on non-empty stacks rather than object
			// identity.
			if (!invStack.method_7960() && class_1799.method_31577(invStack, equipStack)) {
				return true;
			}
		}
		return false;
	}
}
