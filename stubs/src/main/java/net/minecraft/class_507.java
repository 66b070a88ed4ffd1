// Stand-in for Minecraft 1.21.1's RecipeBookWidget (class_507): open or closed.
package net.minecraft;

public class class_507 {
    private boolean open;

    public boolean method_2605() {
        return open;
    }

    public void method_2591() {
        open = !open;
    }
}
