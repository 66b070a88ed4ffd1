// Stand-in for Minecraft 1.21.1's DrawContext (class_332): loads each texture it is asked to draw from the
// class path (a missing one is an error, as in the game) and records what was drawn where.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(class_2960 texture, int x, int y, int width, int height) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    public final List<class_1799> items = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        // The game's own textures (namespace minecraft) are not part of this host; every other one must exist.
        if (!texture.method_12836().equals("minecraft") && ClassLoader.getSystemResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        drawn.add(new Drawn(texture, x, y, width, height));
    }

    /** A sprite of an atlas, such as a slot's background icon: its texture must exist too. */
    public void drawSprite(class_2960 atlas, class_2960 sprite, int x, int y) {
        method_25290(class_2960.method_60655(sprite.method_12836(), "textures/" + sprite.method_12832() + ".png"), x, y, 0, 0, 16, 16, 16, 16);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            items.add(stack);
        }
    }
}
