// Stand-in for Minecraft 1.21.1's Screen (class_437).
package net.minecraft;

public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /**
     * Always false; the game's screen closes itself on Escape.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
