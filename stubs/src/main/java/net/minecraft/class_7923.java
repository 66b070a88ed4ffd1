// Stand-in for Minecraft 1.21.1's Registries (class_7923): the registries the mod and the host use.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2370<>("status_effect", null);
    public static final class_7922<class_1792> field_41178 = new class_2370<>("item", class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_9331<?>> field_49658 = new class_2370<>("data_component_type", null);
    public static final class_2378<class_1320> field_41190 = new class_2370<>("attribute", null);

    private class_7923() {
    }
}
