// Stand-in for Minecraft 1.21.1's InventoryScreen (class_490): the player menu's screen with its recipe book.
package net.minecraft;

public class class_490 extends class_465<class_1723> implements class_518 {
    private final class_507 field_2929 = new class_507();

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548());
    }

    @Override
    public class_507 method_2659() {
        return field_2929;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The game's own container textures are not part of this host.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
