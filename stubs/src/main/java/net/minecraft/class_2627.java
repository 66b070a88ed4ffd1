// Stand-in for Minecraft 1.21.1's ShulkerBoxBlockEntity (class_2627): 27 slots; hoppers may not insert
// shulker boxes or items that cannot be nested.
package net.minecraft;

public class class_2627 extends class_1277 implements class_1278 {
    public class_2627() {
        super(27);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 direction) {
        return !(stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2480)
                && stack.method_7909().method_31568();
    }

    /** A hopper's insert into this box: into the first slot that accepts, as the game's hopper does. */
    public boolean insertFromHopper(class_1799 stack, class_2350 side) {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (method_5438(slot).method_7960() && method_5492(slot, stack, side)) {
                method_5447(slot, stack.method_7971(1));
                return true;
            }
        }
        return false;
    }
}
