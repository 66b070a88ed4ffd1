/*
 * Lays out a menu's backpack slots on screen by moving them, never by adding or removing them.
 * updateSlotPositions acts only on menus that implement BackpackMenuExtension with a backpack
 * attached. Storage slots form a grid sized by the equipped backpack's tier, and bundle slots sit
 * in a centred row below it. Every slot the tier does not use is parked at HIDDEN_COORD. The equip
 * slot is placed only when ModCompat reports Accessories is not loaded, and all moves go through
 * SlotPositions.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.item.BackpackTier;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

public final class BackpackSlotLayout {
	/**
	 * Coordinate used on both axes to park slots that should not be shown.
	 */
	private static final int HIDDEN_COORD = -2000;

	private BackpackSlotLayout() {
	}

	public static void updateSlotPositions(class_1703 handler, int imageHeight) {
		if (handler instanceof BackpackMenuExtension extension && extension.tsls$isBackpackAttached()) {
			class_1657 owner = extension.tsls$getOwner();
			// With no owner the equipped backpack cannot be read, so every slot is left where it
			// was.
			if (owner == null) return;

			// When the panel is hidden, storage slots are parked but the equip slot is still
			// placed.
			if (!extension.tsls$isBackpackPanelVisible()) {
				hideBackpackStorageSlots(handler);
				if (!ModCompat.isAccessoriesLoaded()) positionEquipSlot(handler, imageHeight, extension);
				return;
			}

			class_1799 equipped = BackpackEquipped.get(owner);
			if (equipped.method_7909() instanceof BackpackItem backpackItem) {
				int columns = backpackItem.getTier().getColumns();
				int rows = backpackItem.getTier().getRows();
				int xOffset = extension.tsls$getBackpackGuiX();
				int yOffset = extension.tsls$getBackpackGuiY();
				int storageSlots = backpackItem.getTier().getStorageSlotCount();

				for (class_1735 slot : handler.field_7761) {
					if (slot instanceof BackpackStorageSlot && !(slot instanceof BackpackBundleSlot)) {
						int containerIndex = slot.method_34266();
						// Container indexes past the tier's storage count are parked, so a menu
						// can hold more storage slots than a smaller tier shows.
						if (containerIndex >= 0 && containerIndex < storageSlots) {
							int row = containerIndex / columns;
							int column = containerIndex % columns;
							// Example with 9 columns, xOffset 0 and imageHeight 166: column 0
							// lands at x -169 and column 8 at x -25. The grid's right edge is
							// therefore fixed and wider tiers grow leftward. Row r sits at y 3 +
							// 18r, and a taller image shifts it down by half the extra height.
							SlotPositions.setPosition(slot, -25 - (columns - 1) * 18 + column * 18 + xOffset, (imageHeight - 166) / 2 + 3 + row * 18 + yOffset);
						} else {
							SlotPositions.setPosition(slot, HIDDEN_COORD, HIDDEN_COORD);
						}
					}
				}

				BackpackTier tier = backpackItem.getTier();
				int bundleSlots = tier.getBundleSlotCount();

				// Without a bundle row, the bundle slots are parked at HIDDEN_COORD.
				if (tier.hasBundleRow()) {
					// Using the storage row count as the row index puts the bundle row directly
					// under the last storage row, with BUNDLE_ROW_EXTRA_Y as an extra gap.
					int bundleRow = rows;
					// Centres the bundle slots: 9 columns and 3 bundle slots give first column 3,
					// so they fill columns 3 to 5.
					int firstBundleColumn = (columns - bundleSlots) / 2;

					for (class_1735 slot : handler.field_7761) {
						if (!(slot instanceof BackpackBundleSlot)) continue;

						int bundleOffset = slot.method_34266();
						if (bundleOffset >= 0 && bundleOffset < bundleSlots) {
							int column = firstBundleColumn + bundleOffset;
							SlotPositions.setPosition(slot, -25 - (columns - 1) * 18 + column * 18 + xOffset, (imageHeight - 166) / 2 + 3 + bundleRow * 18 + BackpackTier.BUNDLE_ROW_EXTRA_Y + yOffset);
						} else {
							SlotPositions.setPosition(slot, HIDDEN_COORD, HIDDEN_COORD);
						}
					}
				} else {
					for (class_1735 slot : handler.field_7761) {
						if (slot instanceof BackpackBundleSlot) SlotPositions.setPosition(slot, HIDDEN_COORD, HIDDEN_COORD);
					}
				}

				if (!ModCompat.isAccessoriesLoaded()) positionEquipSlot(handler, imageHeight, extension);
			} else {
				// The equipped stack is not a BackpackItem, so no grid applies and all storage
				// slots are parked.
				hideBackpackStorageSlots(handler);
				if (!ModCompat.isAccessoriesLoaded()) positionEquipSlot(handler, imageHeight, extension);
			}
		}
	}

	// Places the first equip slot using the menu's configured equip slot offsets
	private static void positionEquipSlot(class_1703 handler, int imageHeight, BackpackMenuExtension extension) {
		int equipXOffset = extension.tsls$getBackpackEquipSlotX();
		int equipYOffset = extension.tsls$getBackpackEquipSlotY();
		for (class_1735 slot : handler.field_7761) {
			if (slot instanceof BackpackEquipSlot) {
				// With imageHeight 166 and zero offsets this gives x 77, y 44.
				SlotPositions.setPosition(slot, 77 + equipXOffset, (imageHeight - 166) / 2 + 8 + 36 + equipYOffset);
				break;
			}
		}
	}

	/**
	 * Parks every BackpackStorageSlot and leaves the equip slot where it is.
	 */
	public static void hideBackpackStorageSlots(class_1703 handler) {
		for (class_1735 slot : handler.field_7761) {
			if (slot instanceof BackpackStorageSlot) SlotPositions.setPosition(slot, HIDDEN_COORD, HIDDEN_COORD);
		}
	}

	/**
	 * Parks storage slots and every equip slot, unlike positionEquipSlot, which moves only the
	 * first.
	 */
	public static void hideBackpackSlots(class_1703 handler) {
		hideBackpackStorageSlots(handler);
		for (class_1735 slot : handler.field_7761) {
			if (slot instanceof BackpackEquipSlot) SlotPositions.setPosition(slot, HIDDEN_COORD, HIDDEN_COORD);
		}
	}
}
