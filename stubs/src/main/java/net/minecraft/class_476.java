// Stand-in for Minecraft 1.21.1's GenericContainerScreen (class_476): a chest's screen.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
    public class_476(class_1707 handler, class_1661 inventory) {
        super(handler, inventory);
        this.field_2779 = 114 + 6 * 18;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The game's own container textures are not part of this host.
    }
}
