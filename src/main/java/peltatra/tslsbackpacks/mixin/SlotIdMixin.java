/*
 * Lets other code overwrite a slot's field_7874 through SlotIdAccess; @Mutable lifts its final
 * modifier so the assignment is allowed.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import peltatra.tslsbackpacks.slot.SlotIdAccess;

@Mixin(class_1735.class)
public class SlotIdMixin implements SlotIdAccess {
    @Shadow @Mutable public int field_7874;

    @Override
    @Unique
    public void tsls$setId(int id) {
        this.field_7874 = id;
    }
}
