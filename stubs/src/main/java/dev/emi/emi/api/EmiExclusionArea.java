// Stand-in for EMI's EmiExclusionArea: the rectangles a screen keeps EMI's panels out of.
package dev.emi.emi.api;

import java.util.function.Consumer;

import dev.emi.emi.api.widget.Bounds;

@FunctionalInterface
public interface EmiExclusionArea<T> {
    void addExclusionArea(T screen, Consumer<Bounds> consumer);
}
