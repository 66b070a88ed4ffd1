// Stand-in for EMI's EmiRegistry: what plugins register.
package dev.emi.emi.api;

import net.minecraft.class_437;

public interface EmiRegistry {
    void addGenericExclusionArea(EmiExclusionArea<class_437> area);
}
