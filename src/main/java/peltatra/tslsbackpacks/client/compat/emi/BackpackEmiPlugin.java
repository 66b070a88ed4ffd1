/*
 * Registers a generic EMI exclusion area that acts on class_465 screens only. For those screens it
 * reads position and background size through HandledScreenAccess, asks BackpackEmiExclusionZones
 * for zones, and hands each zone to EMI as Bounds. Any other screen adds nothing.
 */
package peltatra.tslsbackpacks.client.compat.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.widget.Bounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;

import peltatra.tslsbackpacks.client.mixin.HandledScreenAccess;

@Environment(EnvType.CLIENT)
@EmiEntrypoint
public class BackpackEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        registry.addGenericExclusionArea((screen, consumer) -> {
            if (!(screen instanceof class_465<?> handled)) {
                return;
            }

            // This cast works because the HandledScreenAccess mixin is applied to class_465.
            HandledScreenAccess access = (HandledScreenAccess) handled;
            for (BackpackEmiExclusionZones.Zone zone : BackpackEmiExclusionZones.forHandledScreen(
                    handled,
                    access.tsls$getX(),
                    access.tsls$getY(),
                    access.tsls$getBackgroundWidth(),
                    access.tsls$getBackgroundHeight())) {
                consumer.accept(new Bounds(zone.x(), zone.y(), zone.width(), zone.height()));
            }
        });
    }
}
