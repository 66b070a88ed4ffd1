/*
 * Hooks the end of the class_1724 constructor. Each constructed menu is then passed to
 * BackpackHandlerAttachment.ensureGuestAttached with the player inventory it was built from.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1496;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1724;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.util.BackpackHandlerAttachment;

@Mixin(class_1724.class)
public abstract class HorseScreenHandlerMixin
{
    /**
     * Injects at RETURN, after the constructor body has run, so the call sees a fully built menu.
     * The cast through Object is needed because the mixin class is not a class_1703 at compile
     * time.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void tsls$attachBackpack(int syncId, class_1661 playerInventory, class_1263 inventory, class_1496 entity,
                                     int slotColumnCount, CallbackInfo ci)
    {
        BackpackHandlerAttachment.ensureGuestAttached((class_1703) (Object) this, playerInventory);
    }
}
