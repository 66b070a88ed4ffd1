/*
 * Moves a slot to new coordinates through SlotPositionAccess; the cast throws ClassCastException
 * for a slot that does not implement that interface.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1735;

import peltatra.tslsbackpacks.slot.SlotPositionAccess;

public final class SlotPositions {
	private SlotPositions() {
	}

	public static void setPosition(class_1735 slot, int newX, int newY) {
		((SlotPositionAccess) slot).tsls$setPosition(newX, newY);
	}
}
