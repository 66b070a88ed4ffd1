// Stand-in for EMI's InventoryRecipeHandler: the player menu's inventory slots (9 to 44) as input sources.
package dev.emi.emi.handler;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.recipe.handler.StandardRecipeHandler;

import net.minecraft.class_1723;
import net.minecraft.class_1735;

public class InventoryRecipeHandler implements StandardRecipeHandler<class_1723> {
    @Override
    public List<class_1735> getInputSources(class_1723 handler) {
        List<class_1735> sources = new ArrayList<>();
        for (int i = 9; i < 45; i++) {
            sources.add(handler.method_7611(i));
        }
        return sources;
    }
}
