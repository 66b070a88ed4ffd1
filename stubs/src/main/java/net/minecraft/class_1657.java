// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657): inventory, abilities, the player menu and the
// open menu; saved with its inventory under "Inventory".
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 field_7514;
    private final class_1656 field_7503 = new class_1656();
    public final class_1723 field_7498;
    public class_1703 field_7512;

    protected class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
        addAttribute(class_5134.field_23719, 0.1D);
        addAttribute(class_5134.field_23728, 0.42D);
        this.field_7514 = new class_1661(this);
        this.field_7498 = new class_1723(field_7514, !world.method_8608(), this);
        this.field_7512 = field_7498;
    }

    public String method_5820() {
        return name;
    }

    public class_1661 method_31548() {
        return field_7514;
    }

    public class_1656 method_31549() {
        return field_7503;
    }

    /** Drops a stack into the world. */
    public Object method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (!stack.method_7960()) {
            method_37908().droppedItems.add(stack);
        }
        return null;
    }

    /** Opens a menu, as the game does once the menu's screen handler is made. */
    public void openMenu(class_1703 menu) {
        this.field_7512 = menu;
    }

    public void method_7346() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        super.method_5647(nbt);
        nbt.method_10566("Inventory", field_7514.method_7384(new class_2499()));
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        field_7514.method_7397((class_2499) nbt.method_10580("Inventory"));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + name + "'" + (method_37908().method_8608() ? ", client]" : "]");
    }
}
