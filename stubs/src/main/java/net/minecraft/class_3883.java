// Stand-in for Minecraft 1.21.1's FeatureRendererContext (class_3883): the renderer a feature belongs to.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M method_4038();
}
