// Stand-in for EMI's StandardRecipeHandler: the slots a menu offers as recipe inputs.
package dev.emi.emi.api.recipe.handler;

import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1735;

public interface StandardRecipeHandler<T extends class_1703> {
    List<class_1735> getInputSources(T handler);
}
