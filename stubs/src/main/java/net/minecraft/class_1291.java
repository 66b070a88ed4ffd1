// Stand-in for Minecraft 1.21.1's StatusEffect (class_1291).
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }
}
