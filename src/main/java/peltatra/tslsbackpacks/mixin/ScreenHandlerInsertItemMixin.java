package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

@Mixin(class_1703.class)
public class ScreenHandlerInsertItemMixin {
    /**
     * Only vanilla method_7616 is refused backpack storage and equip slots. Other callers of
     * method_7680 still get the slot's own answer. This covers its empty-slot pass.
     */
    @Redirect(
        method = "method_7616",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1735;method_7680(Lnet/minecraft/class_1799;)Z")
    )
    private boolean tsls$blockVanillaInsertIntoBackpack(class_1735 slot, class_1799 stack) {
        if (slot instanceof BackpackStorageSlot || slot instanceof BackpackEquipSlot) {
            return false;
        }
        return slot.method_7680(stack);
    }

    /**
     * Its first pass tops up equal stacks without method_7680; a max count of 0 keeps it out of
     * the same slots.
     */
    @Redirect(
        method = "method_7616",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1735;method_7676(Lnet/minecraft/class_1799;)I")
    )
    private int tsls$blockVanillaMergeIntoBackpack(class_1735 slot, class_1799 stack) {
        if (slot instanceof BackpackStorageSlot || slot instanceof BackpackEquipSlot) {
            return 0;
        }
        return slot.method_7676(stack);
    }
}
