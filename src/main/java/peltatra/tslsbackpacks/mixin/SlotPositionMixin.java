/*
 * Lets other code move a slot through SlotPositionAccess by writing x to field_7873 and y to
 * field_7872; @Mutable allows both to be reassigned after construction.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import peltatra.tslsbackpacks.slot.SlotPositionAccess;

@Mixin(class_1735.class)
public class SlotPositionMixin implements SlotPositionAccess {
    @Shadow @Mutable public int field_7873;
    @Shadow @Mutable public int field_7872;

    @Override
    @Unique
    public void tsls$setPosition(int x, int y) {
        this.field_7873 = x;
        this.field_7872 = y;
    }
}
