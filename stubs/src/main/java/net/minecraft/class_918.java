// Stand-in for Minecraft 1.21.1's ItemRenderer (class_918): records what it was asked to render (there is
// no renderer here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_918 {
    public record Rendered(class_1799 stack, class_811 mode, int light, int overlay, Matrix4f pose, int seed) {
    }

    public final List<Rendered> rendered = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        rendered.add(new Rendered(stack.method_7972(), mode, light, overlay, new Matrix4f(matrices.peek()), seed));
    }
}
