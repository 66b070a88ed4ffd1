// Stand-in for Minecraft 1.21.1's RecipeType (class_3956).
package net.minecraft;

/**
 * Its types join no registry, unlike the game, which registers each one.
 */
public interface class_3956<T extends class_1860<?>> {
    class_3956<class_1860<?>> field_17545 = create("crafting");
    class_3956<class_1860<?>> field_17546 = create("smelting");
    class_3956<class_1860<?>> field_17641 = create("stonecutting");
    class_3956<class_1860<?>> field_25388 = create("smithing");

    static <T extends class_1860<?>> class_3956<T> create(String id) {
        return new class_3956<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
