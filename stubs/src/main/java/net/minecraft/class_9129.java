// Stand-in for Minecraft 1.21.1's RegistryByteBuf (class_9129): the bytes of one packet, written and read
// in order (Netty's ByteBuf is not needed: this buffer does that part itself).
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public class_9129() {
    }

    public class_9129(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    /**
     * Written bytes never become readable here, unlike Netty's ByteBuf; reading needs a buffer
     * built from toByteArray().
     */
    public int readableBytes() {
        try {
            return in == null ? 0 : in.available();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeBoolean(boolean value) {
        try {
            out.writeBoolean(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean readBoolean() {
        try {
            return in.readBoolean();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeNbt(class_2520 nbt) {
        try {
            out.writeByte(nbt.getType());
            nbt.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike the game, no NBT size limit is enforced.
     */
    public class_2520 readNbt() {
        try {
            return class_2520.read(in.readByte(), in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
