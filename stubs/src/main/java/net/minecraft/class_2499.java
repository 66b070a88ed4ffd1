// Stand-in for Minecraft 1.21.1's NbtList (class_2499): a list of tags.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts mixed tag types, which the game's list refuses.
 */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public class_2520 method_10534(int index) {
        return values.get(index);
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 value) {
        return values.set(index, value);
    }

    @Override
    public void add(int index, class_2520 value) {
        values.add(index, value);
    }

    @Override
    public class_2520 remove(int index) {
        return values.remove(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    public byte getType() {
        return 9;
    }

    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 value : values) {
            copy.add(value.method_10707());
        }
        return copy;
    }

    /**
     * The game writes one element type for the whole list before the count.
     */
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.size());
        for (class_2520 value : values) {
            out.writeByte(value.getType());
            value.write(out);
        }
    }

    static class_2499 readList(DataInput in) throws IOException {
        class_2499 list = new class_2499();
        for (int i = in.readInt(); i > 0; i--) {
            list.add(class_2520.read(in.readByte(), in));
        }
        return list;
    }
}
