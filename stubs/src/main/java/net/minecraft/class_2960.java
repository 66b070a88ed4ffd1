// Stand-in for Minecraft 1.21.1's Identifier (class_2960): namespace:path, with the game's character rules.
package net.minecraft;

/**
 * Refuses an empty namespace or path, which the game allows.
 */
public record class_2960(String method_12836, String method_12832) implements Comparable<class_2960> {
    public class_2960 {
        if (!method_12836.matches("[a-z0-9_.-]+") || !method_12832.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + method_12836 + ":" + method_12832);
        }
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public int compareTo(class_2960 other) {
        // Namespace first; the game compares paths first.
        return toString().compareTo(other.toString());
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
