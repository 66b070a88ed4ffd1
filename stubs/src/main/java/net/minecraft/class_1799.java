// Stand-in for Minecraft 1.21.1's ItemStack (class_1799): item, count and component map; encoded to NBT
// (id, count, components by their codecs) and to packets through that NBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((Void) null);
    public static final Codec<class_1799> field_49266 = Codec.of(
            stack -> stack.method_7960() ? new class_2487() : stack.method_57376(class_5455.INSTANCE, new class_2487()),
            nbt -> method_57360(class_5455.INSTANCE, nbt).orElse(field_8037));
    /**
     * Sends the stack as its NBT form; the game's stack packet codecs write the count, item and
     * component changes directly instead.
     */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.of(
            (buf, stack) -> buf.writeNbt(field_49266.encode(stack)),
            buf -> field_49266.decode(buf.readNbt()));

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    private class_1799(Void empty) {
        this.item = null;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        return method_7909().method_7882();
    }

    public boolean method_7946() {
        // No damage check here; the game also treats a damaged, damageable stack as unstackable.
        return method_7914() > 1;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        // Only components set on this stack are seen; a stack in the game also reports its item's
        // default components.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.method_7909() == right.method_7909();
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (left.method_7909() != right.method_7909()) {
            return false;
        }
        return left.method_7960() && right.method_7960() || left.components.equals(right.components);
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left.method_7947() == right.method_7947() && method_31577(left, right);
    }

    /** Writes id, count and components into the given compound; an empty stack cannot be encoded. */
    public class_2520 method_57376(class_7225.class_7874 registries, class_2520 prefix) {
        if (method_7960()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        class_2487 nbt = (class_2487) prefix;
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            if (type.method_57875() != null) {
                saved.method_10566(class_7923.field_49658.method_10221(type).toString(), encode(type, value));
            }
        });
        if (!saved.method_10541().isEmpty()) {
            nbt.method_10566("components", saved);
        }
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2520 encode(class_9331<T> type, Object value) {
        return type.method_57875().encode((T) value);
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 compound) || !compound.method_10545("id")) {
            return Optional.empty();
        }
        class_2960 id = class_2960.method_12829(compound.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            System.err.println("Tried to load invalid item: " + compound);
            return Optional.empty();
        }
        // The count is not range-checked here; the game's codec accepts only counts from 1 to 99.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), compound.method_10545("count") ? compound.method_10550("count") : 1);
        class_2487 saved = compound.method_10562("components");
        for (String key : saved.method_10541()) {
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            if (type == null || type.method_57875() == null) {
                System.err.println("Unknown component " + key);
                return Optional.empty();
            }
            stack.components.put(type, type.method_57875().decode(saved.method_10580(key)));
        }
        return Optional.of(stack);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909() + (components.isEmpty() ? "" : " " + components);
    }
}
