// Stand-in for Minecraft 1.21.1's SimpleRegistry (class_2370); with a default id it is the defaulted one.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_7922<T> {
    private final String name;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880<T>> byValue = new java.util.IdentityHashMap<>();

    public class_2370(String name, class_2960 defaultId) {
        this.name = name;
        this.defaultId = defaultId;
    }

    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + name);
        }
        class_6880<T> entry = new class_6880.class_6883<>(id, value);
        byId.put(id, entry);
        // A value registered twice is not rejected; its later id replaces the earlier one in
        // reverse lookups, while the game refuses a duplicate value.
        byValue.put(value, entry);
    }

    @Override
    public Optional<class_6880<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880<T> entry = byValue.get(value);
        return entry != null ? entry.id() : defaultId;
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880<T> entry = byId.get(id);
        if (entry == null && defaultId != null) {
            entry = byId.get(defaultId);
        }
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    @Override
    public class_6880<T> method_47983(T value) {
        return byValue.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880::comp_349).iterator();
    }

    @Override
    public String toString() {
        return name;
    }
}
