package peltatra.tslsbackpacks.client.mixin.compat.clientsort;

import dev.terminalmc.clientsort.client.config.Operation;
import dev.terminalmc.clientsort.client.gui.TriggerButtonManager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.client.compat.clientsort.ClientSortBackpackCompat;

/**
 * Keeps backpack slots out of ClientSort's trigger-button placement and
 * redirects reference slots to the backpack while the transfer modifier is
 * held.
 *
 * <ul>
 *     <li>{@code getReferenceSlot} — for container screens the reference slot
 *         is picked only from the largest contiguous same-inventory container
 *         group, using a {@code 0.8*x + 0.2*y} score.</li>
 *     <li>{@code getContainerRefSlot} / {@code getPlayerRefSlot} — while the
 *         transfer modifier is held, the enabled backpack slot is returned
 *         instead (with no such slot, ClientSort's result is kept).</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
@Mixin(value = TriggerButtonManager.class, remap = false)
public class TriggerButtonManagerBackpackMixin {

    /**
     * HEAD plus setReturnValue means ClientSort's own search never runs for container screens.
     */
    @Inject(method = "getReferenceSlot(Lnet/minecraft/class_465;ZZ)Lnet/minecraft/class_1735;", at = @At("HEAD"), cancellable = true)
    private static void tsls$referenceWithoutBackpack(
            class_465<?> screen, boolean isPlayerInv, boolean anchorButtonsLeft,
            CallbackInfoReturnable<class_1735> cir
    ) {
        // For the player inventory, no value is set, so ClientSort computes the slot as usual.
        if (isPlayerInv) return;
        List<class_1735> group = ClientSortBackpackCompat.largestNonBackpackContainerGroup(screen);
        // If the group is empty or no slot scores above zero, null becomes the result.
        // ClientSort's search is still skipped.
        cir.setReturnValue(
                ClientSortBackpackCompat.pickReferenceSlot(group, screen, anchorButtonsLeft));
    }

    /**
     * At RETURN, ClientSort's choice is passed in as the fallback. Both hooks share altPartnerRef,
     * so container and player buttons redirect the same way.
     */
    @Inject(method = "getContainerRefSlot(Ldev/terminalmc/clientsort/client/config/Operation;)Lnet/minecraft/class_1735;", at = @At("RETURN"), cancellable = true)
    private static void tsls$altContainerIsBackpack(
            Operation op, CallbackInfoReturnable<class_1735> cir
    ) {
        cir.setReturnValue(ClientSortBackpackCompat.altPartnerRef(cir.getReturnValue()));
    }

    @Inject(method = "getPlayerRefSlot(Ldev/terminalmc/clientsort/client/config/Operation;)Lnet/minecraft/class_1735;", at = @At("RETURN"), cancellable = true)
    private static void tsls$altPlayerIsBackpack(
            Operation op, CallbackInfoReturnable<class_1735> cir
    ) {
        cir.setReturnValue(ClientSortBackpackCompat.altPartnerRef(cir.getReturnValue()));
    }
}
