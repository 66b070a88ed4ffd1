package peltatra.tslsbackpacks.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.item.BackpackTier;

/**
 * View over the 54 storage slots of a parent container; every read, write and change goes to the
 * parent, so this class holds no items of its own.
 */
public final class BackpackStorageContainer implements class_1263 {
    private final BackpackContentsContainer parent;

    public BackpackStorageContainer(BackpackContentsContainer parent) {
        this.parent = parent;
    }

    /** Storage slots are the parent's first 54, so slot i is parent slot i. */
    @Override
    public int method_5439() {
        return BackpackTier.BUNDLE_SLOT_START;
    }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return parent.method_5438(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return parent.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return parent.method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        parent.method_5447(slot, stack);
    }

    @Override
    public void method_5431() {
        parent.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return parent.method_5443(player);
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < method_5439(); i++) {
            method_5447(i, class_1799.field_8037);
        }
    }
}
