// Stand-in for Minecraft 1.21.1's RegistryEntry (class_6880): a registered value and its id.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    class_2960 id();

    record class_6883<T>(class_2960 id, T comp_349) implements class_6880<T> {
    }
}
