/*
 * Exposes method_7621, method_7616 and method_7601 of class_1703 as interface methods, so code
 * outside the class can call them on any menu cast to this interface.
 */
package peltatra.tslsbackpacks.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface ScreenHandlerInvoker {
    @Invoker("method_7621")
    class_1735 tsls$invokeAddSlot(class_1735 slot);

    @Invoker("method_7616")
    boolean tsls$invokeInsertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast);

    @Invoker("method_7601")
    class_1799 tsls$invokeQuickMove(class_1657 player, int slotIndex);
}
