// Stand-in for Minecraft 1.21.1's EntityAttributes (class_5134): the two attributes the mod changes.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7D);
    public static final class_6880<class_1320> field_23728 = register("generic.jump_strength", 0.42D);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String path, double defaultValue) {
        // The game also gives these attributes a name key and clamped bounds.
        class_1320 attribute = class_2378.method_10230(class_7923.field_41190, class_2960.method_60655("minecraft", path), new class_1320(defaultValue));
        return class_7923.field_41190.method_47983(attribute);
    }
}
