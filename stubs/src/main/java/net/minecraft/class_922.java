// Stand-in for Minecraft 1.21.1's LivingEntityRenderer (class_922): a model and its feature renderers,
// each of which render draws after the model.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> implements class_3883<T, M> {
    protected final M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model) {
        this.field_4737 = model;
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    public final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    /**
     * The model is never drawn here, unlike the game, and features get zeros for every argument
     * but tickDelta.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0.0F, 0.0F, tickDelta, 0.0F, 0.0F, 0.0F);
        }
        matrices.method_22909();
    }
}
