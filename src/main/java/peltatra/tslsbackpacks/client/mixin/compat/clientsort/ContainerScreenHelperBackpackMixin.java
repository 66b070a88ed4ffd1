/*
 * Hooks ClientSort's per-slot scope lookup after it returns and passes the computed scope to
 * ClientSortBackpackCompat, which replaces it only for backpack storage slots.
 */
package peltatra.tslsbackpacks.client.mixin.compat.clientsort;

import dev.terminalmc.clientsort.client.inventory.Scope;
import dev.terminalmc.clientsort.client.inventory.helper.ContainerScreenHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.client.compat.clientsort.ClientSortBackpackCompat;

/**
 * Adjusts ClientSort's per-slot scope for backpack storage slots.
 *
 * <p>See {@link ClientSortBackpackCompat} for the rules.</p>
 */
@Environment(EnvType.CLIENT)
@Mixin(value = ContainerScreenHelper.class, remap = false)
public class ContainerScreenHelperBackpackMixin {

    /**
     * Injecting at RETURN lets ClientSort compute its own scope first, and cancellable is required
     * because adjustScope may replace that result through setReturnValue.
     */
    @Inject(method = "getScope(Lnet/minecraft/class_1735;)Ldev/terminalmc/clientsort/client/inventory/Scope;", at = @At("RETURN"), cancellable = true)
    private void tsls$gateBackpackScope(class_1735 slot, CallbackInfoReturnable<Scope> cir) {
        // Other slots leave cir untouched, so ClientSort's own scope stands.
        ClientSortBackpackCompat.adjustScope(slot, cir);
    }
}
