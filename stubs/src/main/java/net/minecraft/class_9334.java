// Stand-in for Minecraft 1.21.1's DataComponentTypes (class_9334): the vanilla components the mod touches.
package net.minecraft;

public final class class_9334 {
    /**
     * No packet codec is set here, unlike the game, which gives each of these types its own.
     */
    public static final class_9331<class_9279> field_49628 = register("custom_data", class_9331.<class_9279>method_57873().method_57881(class_9279.CODEC).method_57880());
    public static final class_9331<class_9282> field_49644 = register("dyed_color", class_9331.<class_9282>method_57873().method_57881(class_9282.CODEC).method_57880());

    public static final class_9331<class_9276> field_49650 = register("bundle_contents", class_9331.<class_9276>method_57873()
            .method_57881(com.mojang.serialization.Codec.list(class_1799.field_49266).xmap(class_9276::new, class_9276::comp_2428)).method_57880());

    private class_9334() {
    }

    private static <T> class_9331<T> register(String path, class_9331<T> type) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path), type);
    }
}
