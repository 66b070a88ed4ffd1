// Stand-in for Minecraft 1.21.1's NbtElement (class_2520): a tag that can be copied and written as bytes.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte getType();

    class_2520 method_10707();

    void write(DataOutput out) throws IOException;

    static class_2520 read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new class_2481(in.readByte());
            case 3 -> new class_2497(in.readInt());
            case 8 -> new class_2519(in.readUTF());
            case 9 -> class_2499.readList(in);
            case 10 -> class_2487.readCompound(in);
            default -> throw new IOException("Unknown NBT type " + type);
        };
    }
}
