// Stand-in for Minecraft 1.21.1's InputUtil (class_3675) with Key (class_306) and Type (class_307): keys
// are read from the stand-in window.
package net.minecraft;

public final class class_3675 {
    public static final class_306 field_16237 = new class_306(class_307.field_1668, -1);

    private class_3675() {
    }

    public static boolean method_15987(long handle, int code) {
        return class_1041.isPressed(handle, code);
    }

    public enum class_307 {
        field_1668, field_1671, field_1672;

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }
    }
}
