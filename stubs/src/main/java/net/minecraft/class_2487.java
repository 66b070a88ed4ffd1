// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487): named tags.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps keys in insertion order, which the game's hash map does not promise.
 */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value);
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public void method_10567(String key, byte value) {
        entries.put(key, new class_2481(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new class_2497(value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(value));
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /**
     * Reads only byte and int tags; the game converts any numeric tag.
     */
    public byte method_10571(String key) {
        return switch (entries.get(key)) {
            case class_2481 b -> b.value();
            case class_2497 i -> (byte) i.value();
            case null, default -> 0;
        };
    }

    public int method_10550(String key) {
        return switch (entries.get(key)) {
            case class_2481 b -> b.value();
            case class_2497 i -> i.value();
            case null, default -> 0;
        };
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.value() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2487 method_10543(class_2487 source) {
        for (Map.Entry<String, class_2520> entry : source.entries.entrySet()) {
            if (entry.getValue() instanceof class_2487 nested && entries.get(entry.getKey()) instanceof class_2487 own) {
                own.method_10543(nested);
            } else {
                entries.put(entry.getKey(), entry.getValue().method_10707());
            }
        }
        return this;
    }

    public byte getType() {
        return 10;
    }

    public class_2487 method_10553() {
        return method_10707();
    }

    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    /**
     * Writes a count, then each key before its type; the game writes the type first and ends with
     * a zero byte.
     */
    public void write(DataOutput out) throws IOException {
        out.writeInt(entries.size());
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeUTF(entry.getKey());
            out.writeByte(entry.getValue().getType());
            entry.getValue().write(out);
        }
    }

    static class_2487 readCompound(DataInput in) throws IOException {
        class_2487 compound = new class_2487();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            compound.entries.put(key, class_2520.read(in.readByte(), in));
        }
        return compound;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && compound.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Gives Java map text, where the game prints SNBT.
        return entries.toString();
    }
}
