// Stand-in for Minecraft 1.21.1's CreativeInventoryScreen (class_481): shown over the player menu here.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public class_481(class_1657 player) {
        super(player.field_7498, player.method_31548());
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
