/*
 * Renumbers every slot in a menu so each slot's id equals its index in the slot list; ids match
 * list order only as of the last call.
 */
package peltatra.tslsbackpacks.util;

import net.minecraft.class_1703;

import peltatra.tslsbackpacks.slot.SlotIdAccess;

public final class ScreenHandlerSlotIds {
	private ScreenHandlerSlotIds() {
	}

	public static void sync(class_1703 handler) {
		for (int i = 0; i < handler.field_7761.size(); i++) {
			((SlotIdAccess) handler.field_7761.get(i)).tsls$setId(i);
		}
	}
}
