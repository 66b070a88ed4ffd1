// Stand-in for Minecraft 1.21.1's Registry (class_2378): values by id, in registration order.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }

    Optional<class_6880<T>> method_55841(class_2960 id);

    class_2960 method_10221(T value);

    boolean method_10250(class_2960 id);

    T method_10223(class_2960 id);

    Set<class_2960> method_10235();

    /** The registered entry of a value, as the game's getEntry(T). */
    class_6880<T> method_47983(T value);
}
