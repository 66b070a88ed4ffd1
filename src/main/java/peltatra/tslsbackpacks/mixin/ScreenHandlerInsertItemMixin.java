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
     * method_7680 still get the slot's own answer.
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
}
