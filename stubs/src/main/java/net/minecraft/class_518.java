// Stand-in for Minecraft 1.21.1's RecipeBookProvider (class_518).
package net.minecraft;

public interface class_518 {
    class_507 method_2659();
}
