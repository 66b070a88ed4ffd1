// Stand-in for Minecraft 1.21.1's NbtInt (class_2497).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Built directly, without the game's cache of shared instances.
 */
public record class_2497(int value) implements class_2520 {
    public byte getType() {
        return 3;
    }

    public class_2520 method_10707() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }
}
