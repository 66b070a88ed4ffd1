// Stand-in for Minecraft 1.21.1's NbtComponent (class_9279): the custom_data value, an NBT compound.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9279 {
    public static final Codec<class_9279> CODEC = Codec.of(component -> component.nbt.method_10707(), nbt -> new class_9279(((class_2487) nbt).method_10707()));
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10707());
    }

    public class_2487 method_57461() {
        return nbt.method_10707();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 component && component.nbt.equals(nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
