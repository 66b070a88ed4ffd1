package peltatra.tslsbackpacks.compat;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Compatibility shim for Death Sorter.
 *
 * <p>When the owner is dead, tags the backpack's CUSTOM_DATA with the owner's name, the
 * source slot and slot location {@code MAIN}. Existing CUSTOM_DATA is merged rather than
 * overwritten.</p>
 */
public final class DeathSorterCompat {

    public static final String OWNER = "mmaydeathsorter:owner";
    public static final String SLOT = "mmaydeathsorter:slot";
    public static final String SLOT_LOC = "mmaydeathsorter:slot_loc";

    private DeathSorterCompat() {}

    /**
     * This is a no-op unless Death Sorter is loaded, the stack is non-empty, the slot is zero or
     * more and the player is dead.
     */
    public static void tagBackpack(class_1657 player, class_1799 stack, int preEquipMergedSlot) {
        if (!ModCompat.isDeathSorterLoaded() || stack.method_7960() || preEquipMergedSlot < 0) return;
        if (!player.method_29504()) return;

        class_2487 customData = new class_2487();
        class_9279 existing = stack.method_57824(class_9334.field_49628);
        // Existing CUSTOM_DATA keys are copied in first so they survive. The three keys below
        // overwrite any entries with the same names.
        if (existing != null) customData.method_10543(existing.method_57461());

        customData.method_10582(OWNER, player.method_5845());
        customData.method_10569(SLOT, preEquipMergedSlot);
        customData.method_10582(SLOT_LOC, "MAIN");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(customData));
    }
}
