package peltatra.tslsbackpacks.client.compat.clientsort;

import dev.terminalmc.clientsort.client.inventory.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.client.BackpackTransferModifierSync;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/**
 * Logic shared by the ClientSort mixins for handling backpack storage slots:
 *
 * <ul>
 *     <li>{@link BackpackStorageSlot}s get the container scope while their
 *         slot accepts items ({@link BackpackStorageSlot#method_7682()}) and
 *         are invalid otherwise.</li>
 *     <li>The reference slot for the button bar is chosen only from container
 *         slots outside the player inventory that are not backpack slots.</li>
 *     <li>While the transfer modifier is held, the partner reference slot
 *         becomes the enabled backpack storage slot.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public final class ClientSortBackpackCompat {

    private ClientSortBackpackCompat() {}

    /**
     * Backpack storage slots are treated as container slots when enabled and
     * as invalid otherwise; other slots keep the scope ClientSort computed.
     */
    public static void adjustScope(class_1735 slot, CallbackInfoReturnable<Scope> cir) {
        if (slot instanceof BackpackStorageSlot) {
            cir.setReturnValue(slot.method_7682() ? Scope.CONTAINER_INV : Scope.INVALID);
        }
    }

    /**
     * The largest run of consecutive container slots with increasing index
     * that share the same inventory, ignoring backpack and player-inventory
     * slots. Returns an empty list when there is none.
     */
    public static List<class_1735> largestNonBackpackContainerGroup(class_465<?> screen) {
        List<List<class_1735>> groups = new ArrayList<>();
        List<class_1735> currentGroup = new ArrayList<>();
        // Starting at MAX_VALUE means no index can be higher, so the first qualifying slot always
        // opens a new group.
        int lastIdx = Integer.MAX_VALUE;
        class_1263 lastInventory = null;
        for (class_1735 slot : screen.method_17577().field_7761) {
            if (!isOpenContainerSlot(slot)) continue;
            int slotIdx = slot.method_34266();
            // A slot extends the run only if its index is strictly higher and its inventory is the
            // same object. For example, chest slots 0, 1, 2 and then slot 0 of another inventory
            // give two groups.
            if (slotIdx > lastIdx && slot.field_7871 == lastInventory) {
                currentGroup.add(slot);
            } else {
                if (!currentGroup.isEmpty()) groups.add(currentGroup);
                currentGroup = new ArrayList<>();
                currentGroup.add(slot);
            }
            // Skipped slots never update these, so backpack slots between two container slots do
            // not split a run.
            lastIdx = slotIdx;
            lastInventory = slot.field_7871;
        }
        if (!currentGroup.isEmpty()) groups.add(currentGroup);

        List<class_1735> best = Collections.emptyList();
        for (List<class_1735> group : groups) {
            // The comparison is strict, so when groups tie in size the earliest one wins.
            if (group.size() > best.size()) {
                best = group;
            }
        }
        return best;
    }

    /**
     * Picks the slot of the group with the highest {@code 0.8*x + 0.2*y}
     * edge score, with x mirrored when the buttons are anchored left.
     * Returns null if no slot scores above zero.
     */
    public static class_1735 pickReferenceSlot(
            List<class_1735> group,
            class_465<?> screen,
            boolean anchorButtonsLeft
    ) {
        class_1735 bestSlot = null;
        // Only scores strictly above zero replace this, so if every slot scores 0 the result is
        // null.
        double bestScore = 0D;
        for (class_1735 slot : group) {
            // Clamping keeps both factors in 0..1. For example, with width 400 and slot x 300,
            // xFactor is 0.75. With height 300 and slot y 100, y becomes 0.667, so the score is
            // 0.6 + 0.133 = 0.733 (0.333 when anchored left).
            double xFactor = Math.clamp(slot.field_7873, 0, screen.field_22789)
                    / (double) screen.field_22789;
            double yFactor = Math.clamp(slot.field_7872, 0, screen.field_22790)
                    / (double) screen.field_22790;
            double x = anchorButtonsLeft ? 1D - xFactor : xFactor;
            // Slots nearer the top (smaller y) score higher.
            double y = 1D - yFactor;
            double score = x * 0.8D + y * 0.2D;
            if (score > bestScore) {
                bestSlot = slot;
                bestScore = score;
            }
        }
        return bestSlot;
    }

    /**
     * While the transfer modifier is held, the partner becomes the enabled
     * backpack storage slot if one exists; otherwise the original is kept.
     */
    public static class_1735 altPartnerRef(class_1735 original) {
        if (!BackpackTransferModifierSync.isTransferModifierDown()) {
            return original;
        }
        // Only the first enabled backpack slot in handler order is used.
        class_1735 backpackSlot = findEnabledBackpackStorageSlot();
        return backpackSlot != null ? backpackSlot : original;
    }

    private static boolean isOpenContainerSlot(class_1735 slot) {
        if (slot == null || slot.field_7871 == null) return false;
        // Backpack slots never count as part of the open container.
        if (slot instanceof BackpackStorageSlot) return false;
        // Slots whose inventory is a class_1661 are player-inventory slots and are left out.
        return !(slot.field_7871 instanceof class_1661);
    }

    private static class_1735 findEnabledBackpackStorageSlot() {
        // Returns null unless the current screen is a class_465.
        if (class_310.method_1551().field_1755
                instanceof class_465<?> screen) {
            return findEnabledBackpackStorageSlot(screen);
        }
        return null;
    }

    private static class_1735 findEnabledBackpackStorageSlot(class_465<?> screen) {
        for (class_1735 slot : screen.method_17577().field_7761) {
            if (slot instanceof BackpackStorageSlot && slot.method_7682()) {
                return slot;
            }
        }
        return null;
    }
}
