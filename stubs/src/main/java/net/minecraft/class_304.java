// Stand-in for Minecraft 1.21.1's KeyBinding (class_304): a named key with its binding (a default, which the
// player may change).
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final String category;
    class_3675.class_306 boundKey;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.boundKey = type.method_1447(code);
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1423() {
        return category;
    }

    public class_3675.class_306 boundKey() {
        return boundKey;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return boundKey.method_1442() == class_3675.class_307.field_1668 && boundKey.method_1444() == keyCode;
    }

    public boolean method_1433(int button) {
        return boundKey.method_1442() == class_3675.class_307.field_1672 && boundKey.method_1444() == button;
    }

    /** Binds another key or mouse button, as the controls screen does. */
    public void method_1422(class_3675.class_306 key) {
        this.boundKey = key;
    }
}
