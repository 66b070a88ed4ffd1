/*
 * Presents four bundle slots as their own inventory while storing nothing itself. Every slot call
 * is shifted by BUNDLE_SLOT_START and passed to the parent BackpackContentsContainer, so reads see
 * the parent's buffer and writes go through the parent's mark-and-save path. The storage slots are
 * never touched.
 */
package peltatra.tslsbackpacks.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import peltatra.tslsbackpacks.item.BackpackTier;

public final class BackpackBundleContainer implements class_1263 {
    private final BackpackContentsContainer parent;

    public BackpackBundleContainer(BackpackContentsContainer parent) {
        this.parent = parent;
    }

    @Override
    public int method_5439() {
        // The slot count is fixed at four and does not depend on the backpack's tier.
        return 4;
    }

    /** Bundle slots follow the 54 storage slots in the parent container. */
    private int parentIndex(int slot) {
        // Bundle slot 0 maps to parent index BUNDLE_SLOT_START and slot 3 maps to
        // BUNDLE_SLOT_START + 3, so callers must pass 0 to 3.
        return BackpackTier.BUNDLE_SLOT_START + slot;
    }

    @Override
    public boolean method_5442() {
        // Only the four bundle slots are checked, so this reports empty even while the parent's
        // storage slots hold items.
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return parent.method_5438(parentIndex(slot));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return parent.method_5434(parentIndex(slot), amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return parent.method_5441(parentIndex(slot));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        parent.method_5447(parentIndex(slot), stack);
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
        // Each slot is set through method_5447, so the parent marks and saves once per slot.
        for (int i = 0; i < method_5439(); i++) {
            method_5447(i, class_1799.field_8037);
        }
    }
}
