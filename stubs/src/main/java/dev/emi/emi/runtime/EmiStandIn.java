// Stand-in for EMI's runtime: when EMI is loaded, calls the "emi" entrypoints and asks the registered
// exclusion areas for a screen's rectangles.
package dev.emi.emi.runtime;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.EmiExclusionArea;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.widget.Bounds;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

public final class EmiStandIn implements EmiRegistry {
    private static final List<EmiExclusionArea<class_437>> AREAS = new ArrayList<>();

    private EmiStandIn() {
    }

    public static void reload() {
        AREAS.clear();
        if (FabricLoader.getInstance().isModLoaded("emi")) {
            EmiStandIn registry = new EmiStandIn();
            FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class).forEach(plugin -> plugin.register(registry));
        }
    }

    public static List<Bounds> exclusionAreas(class_437 screen) {
        List<Bounds> bounds = new ArrayList<>();
        for (EmiExclusionArea<class_437> area : AREAS) {
            area.addExclusionArea(screen, bounds::add);
        }
        return bounds;
    }

    @Override
    public void addGenericExclusionArea(EmiExclusionArea<class_437> area) {
        AREAS.add(area);
    }
}
