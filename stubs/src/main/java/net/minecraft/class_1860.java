// Stand-in for Minecraft 1.21.1's Recipe (class_1860).
package net.minecraft;

public interface class_1860<T extends class_9695> {
    boolean method_8115(T input, class_1937 world);

    class_3956<?> method_17716();
}
