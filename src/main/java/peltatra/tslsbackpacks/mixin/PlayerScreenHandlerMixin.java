/*
 * Runs after the class_1723 constructor and attaches backpack slots through
 * BackpackHandlerAttachment.attachPlayerInventory, but only for an owner that has a world and owns
 * the given inventory.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.util.BackpackHandlerAttachment;

/**
 * Priority 1100 is above the default of 1000, which changes the order this mixin is applied
 * relative to others on the same class.
 */
@Mixin(value = class_1723.class, priority = 1100)
public abstract class PlayerScreenHandlerMixin
{
    @Shadow @Final class_1657 field_7828;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void tsls$addBackpackSlots(class_1661 playerInventory, boolean onServer, class_1657 owner, CallbackInfo ci)
    {
        // Skips menus built without an owner, with an owner that has no world, or around another
        // player's inventory.
        if (owner == null || owner.method_37908() == null || playerInventory.field_7546 != owner)
        {
            return;
        }
        BackpackHandlerAttachment.attachPlayerInventory((class_1723) (Object) this, owner);
    }
}
