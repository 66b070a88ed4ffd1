/*
 * Lets client code read the private field_2929 of a class_490 screen by casting that screen to
 * this interface.
 */
package peltatra.tslsbackpacks.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_490;
import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public interface InventoryScreenAccess {
   @Accessor("field_2929")
   class_507 tsls$getRecipeBook();
}
