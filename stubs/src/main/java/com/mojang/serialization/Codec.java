// Stand-in for DataFixerUpper's Codec (not served by the registries here): encodes a value to this host's
// NBT and decodes it back, which is all that the game's saving does with the codecs the mod hands it.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2481;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(value -> new class_2481((byte) (value ? 1 : 0)), nbt -> ((class_2481) nbt).value() != 0);

    class_2520 encode(A value);

    A decode(class_2520 nbt);

    static <A> Codec<A> of(Function<A, class_2520> encoder, Function<class_2520, A> decoder) {
        return new Codec<>() {
            @Override
            public class_2520 encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(class_2520 nbt) {
                return decoder.apply(nbt);
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), nbt -> to.apply(decode(nbt)));
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return of(values -> {
            class_2499 list = new class_2499();
            for (E value : values) {
                list.add(element.encode(value));
            }
            return list;
        }, nbt -> {
            List<E> values = new ArrayList<>();
            for (class_2520 entry : (class_2499) nbt) {
                values.add(element.decode(entry));
            }
            return values;
        });
    }
}
