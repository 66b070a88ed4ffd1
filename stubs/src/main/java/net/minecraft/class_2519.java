// Stand-in for Minecraft 1.21.1's NbtString (class_2519).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Accepts null, which the game's string tag refuses.
 */
public record class_2519(String value) implements class_2520 {
    public byte getType() {
        return 8;
    }

    public class_2520 method_10707() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }
}
