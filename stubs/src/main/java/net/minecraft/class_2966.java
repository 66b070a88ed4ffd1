// Stand-in for Minecraft 1.21.1's Bootstrap (class_2966): fills the vanilla registries before mods start.
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    private class_2966() {
    }

    public static synchronized void method_17524() {
        if (!initialized) {
            initialized = true;
            class_1802.field_8162.method_8389();
            class_9334.field_49628.method_57875();
            class_5134.field_23719.id();
        }
    }
}
