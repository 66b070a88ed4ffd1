/*
 * Registers the backpack contents data component and gives callers one way to read it, creating
 * the list on first access.
 */
package peltatra.tslsbackpacks.component;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class ModComponents {
	public static final class_9331<List<class_1799>> BACKPACK_CONTENTS = class_2378.method_10230(
			class_7923.field_49658,
			class_2960.method_60655("tslsbackpacks", "backpack_contents"),
			class_9331.<List<class_1799>>method_57873()
					.method_57881(Codec.list(class_1799.field_49266))
					.method_57880());

	private ModComponents() {
	}

	/**
	 * Returns the stack's contents list; when the component is absent, it attaches a new empty
	 * list and returns that same object, so items added to the result go into the attached list.
	 */
	public static List<class_1799> getOrCreateContents(class_1799 backpackStack) {
		List<class_1799> contents = backpackStack.method_57824(BACKPACK_CONTENTS);
		if (contents == null) {
			contents = new ArrayList<>();
			backpackStack.method_57379(BACKPACK_CONTENTS, contents);
		}
		return contents;
	}
}
