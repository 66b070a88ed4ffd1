package peltatra.tslsbackpacks.equipped;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.compat.accessories.AccessoriesBridge;
import peltatra.tslsbackpacks.inventory.BackpackInventorySlot;
import peltatra.tslsbackpacks.item.BackpackItem;

/**
 * Single source of truth for "which backpack is the player wearing?".
 *
 * <p>Without Accessories the backpack lives in the player inventory slot given
 * by {@link BackpackInventorySlot#index}. With Accessories loaded, lookups are
 * delegated to {@link AccessoriesBridge}.</p>
 *
 * <p>The {@link #EQUIPPED} attachment mirrors the worn backpack; it is synced
 * to watchers only when Accessories is not loaded.</p>
 */
public final class BackpackEquipped {

    /**
     * The value starts as the empty stack and is saved with the stack codec. It is synced through
     * the codec that strips contents, and only while Accessories is not loaded.
     */
    public static final AttachmentType<class_1799> EQUIPPED = AttachmentRegistry.create(
            class_2960.method_60655("tslsbackpacks", "equipped_backpack"),
            b -> b
                    .initializer(() -> class_1799.field_8037)
                    .persistent(class_1799.field_49266)
                    .syncWith(
                            EquippedBackpackSync.PACKET_CODEC,
                            BackpackEquipped::shouldSyncAttachment
                    )
    );

    private BackpackEquipped() {}

    /**
     * Returns the backpack the player is wearing, or {@link class_1799#field_8037}
     * if there is no backpack slot.
     */
    public static class_1799 get(class_1657 player) {
        if (ModCompat.isAccessoriesLoaded()) {
            return AccessoriesBridge.findEquippedBackpack(player);
        }
        int slot = BackpackInventorySlot.index(player.method_31548());
        // A negative index means there is no backpack slot.
        if (slot < 0) return class_1799.field_8037;
        return player.method_31548().method_5438(slot);
    }

    /**
     * Sets the equipped backpack; non-backpack stacks are ignored. With
     * Accessories loaded only the attachment mirror is updated.
     */
    public static void set(class_1657 player, class_1799 stack) {
        // An empty stack passes and clears the slot. A non-empty non-backpack stack returns with
        // nothing changed.
        if (!stack.method_7960() && !(stack.method_7909() instanceof BackpackItem)) return;
        // The inventory gets its own copy of this copy, so the inventory and the attachment never
        // share an instance with each other or with the caller.
        class_1799 copy = stack.method_7960() ? class_1799.field_8037 : stack.method_7972();
        if (!ModCompat.isAccessoriesLoaded()) {
            int slot = BackpackInventorySlot.index(player.method_31548());
            // With no backpack slot, the inventory is left alone but the mirror is still updated.
            if (slot >= 0) player.method_31548().method_5447(slot, copy.method_7972());
        }
        mirrorToWatchers(player, copy);
    }

    /**
     * Copies the currently worn backpack into the watchable attachment.
     */
    public static void mirrorToWatchers(class_1657 player) {
        mirrorToWatchers(player, get(player));
    }

    private static void mirrorToWatchers(class_1657 player, class_1799 stack) {
        // Always stores a copy or the empty stack, never the given instance.
        player.setAttached(EQUIPPED, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
    }

    public static boolean hasBackpack(class_1657 player) {
        // An empty result yields false.
        return get(player).method_7909() instanceof BackpackItem;
    }

    private static boolean shouldSyncAttachment(AttachmentTarget target, class_3222 player) {
        // Decided on every call from loader state alone; the target and player are ignored.
        return !ModCompat.isAccessoriesLoaded();
    }
}
