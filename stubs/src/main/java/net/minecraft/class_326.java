// Stand-in for Minecraft 1.21.1's ItemColorProvider (class_326): tint colour per layer.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
