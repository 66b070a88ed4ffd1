// Stand-in for Minecraft 1.21.1's OtherClientPlayerEntity (class_745): another player as a client sees it.
package net.minecraft;

public class class_745 extends class_742 {
    public class_745(class_1937 world, String name) {
        super(world, name);
    }
}
