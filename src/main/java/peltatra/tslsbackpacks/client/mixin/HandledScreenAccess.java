/*
 * Exposes class_465's handler, position and background size, plus two slot hit-test methods, as
 * generated accessors and invokers. Other code calls them by casting any class_465 instance to
 * this interface, which works only because Mixin applies the interface to that class.
 */
package peltatra.tslsbackpacks.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccess {
    @Accessor("field_2797")
    class_1703 tsls$getHandler();

    @Accessor("field_2776")
    int tsls$getX();

    @Accessor("field_2800")
    int tsls$getY();

    @Accessor("field_2792")
    int tsls$getBackgroundWidth();

    @Accessor("field_2779")
    int tsls$getBackgroundHeight();

    @Invoker("method_2387")
    boolean tsls$invokeIsPointOverSlot(class_1735 slot, double mouseX, double mouseY);

    @Invoker("method_2386")
    class_1735 tsls$invokeGetSlotAt(double mouseX, double mouseY);
}
