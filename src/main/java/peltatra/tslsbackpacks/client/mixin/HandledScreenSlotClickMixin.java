/*
 * Redirects the read of a slot's field_7874 inside method_30107. While a backpack is attached, the
 * slot's index in the handler's field_7761 list is used instead. Without an attached backpack, or
 * for a slot missing from that list, the slot's own field_7874 is returned.
 */
package peltatra.tslsbackpacks.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import peltatra.tslsbackpacks.menu.BackpackMenuExtension;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenSlotClickMixin {
    @Shadow
    @Final
    protected class_1703 field_2797;

    // バックパック装着時は、スロットIDの代わりにhandler.slots内の位置を返す
    @Redirect(
            method = "method_30107",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_1735;field_7874:I", opcode = 180))
    private int tsls$resolveClickedSlotId(class_1735 slot) {
        if (this.field_2797 instanceof BackpackMenuExtension extension && extension.tsls$isBackpackAttached()) {
            // リストインデックスにより辿って返す
            int listIndex = this.field_2797.field_7761.indexOf(slot);
            // indexOf gives -1 for a slot not in field_7761, and that case falls back to
            // field_7874.
            return listIndex >= 0 ? listIndex : slot.field_7874;
        }

        return slot.field_7874;
    }
}
