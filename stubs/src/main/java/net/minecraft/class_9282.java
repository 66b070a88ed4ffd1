// Stand-in for Minecraft 1.21.1's DyedColorComponent (class_9282): an item's dye colour.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_9282(int comp_2384, boolean comp_2385) {
    public static final Codec<class_9282> CODEC = Codec.of(color -> new class_2497(color.comp_2384), nbt -> new class_9282(((class_2497) nbt).value(), true));

    /** The stack's dye colour with full alpha, or the given default. */
    public static int method_57470(class_1799 stack, int defaultColor) {
        class_9282 dyed = stack.method_57824(class_9334.field_49644);
        return dyed != null ? 0xFF000000 | dyed.comp_2384 : defaultColor;
    }
}
