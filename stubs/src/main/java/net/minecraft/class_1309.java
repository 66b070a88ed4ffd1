// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309): health, attributes and status effects; its tick
// runs the Accessories mod's hook.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1937 world) {
        super(world);
    }

    /** Gives the entity an attribute with the given base value, as its default attribute container does. */
    protected void addAttribute(class_6880<class_1320> type, double baseValue) {
        class_1324 instance = new class_1324(type);
        instance.method_6192(baseValue);
        attributes.put(type, instance);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public boolean method_6092(class_1293 effect) {
        class_1293 current = effects.get(effect.method_5579());
        if (current == null) {
            effects.put(effect.method_5579(), effect);
            return true;
        }
        return current.method_5590(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /** A tick, with the Accessories mod's hook (it checks the accessory slots for changes). */
    @Override
    public void method_5773() {
        super.method_5773();
        io.wispforest.accessories.api.AccessoriesCapability.tick(this);
    }

    /** One tick of the status effects: finite ones run down and end. */
    protected void tickStatusEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }
}
