/*
 * Mixin accessor that reads the class_1304 value in field_51623 of class_9692 through
 * tsls$getEquipmentSlot.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net/minecraft/class_9692")
public interface ArmorSlotAccess
{
    @Accessor("field_51623")
    class_1304 tsls$getEquipmentSlot();
}
