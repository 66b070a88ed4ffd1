/*
 * Draws the worn backpack onto the player model as an extra render layer. The render entry point
 * first asks shouldRender, which checks the config flag and whether wornStack finds a backpack.
 * renderBackpack then looks the stack up again, moves the matrix stack onto the body part,
 * offsets, turns and scales it, and hands the stack to the client item renderer. wornStack reads
 * the equipped cache first and falls back to the synced attachment only for players other than the
 * local one.
 */
package peltatra.tslsbackpacks.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import peltatra.tslsbackpacks.config.BackpackConfig;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;

/**
 * Renders the equipped backpack on the player's back.
 */
@Environment(EnvType.CLIENT)
public class BackpackFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    /** Uniform scale of the worn backpack model. */
    private static final float WORN_SCALE = 1.5F;

    /** Offset away from the body along Z. */
    private static final float WORN_OFFSET_Z = 0.2625F;

    /** Vertical drop applied after the rotation. */
    private static final float WORN_DROP_Y = -0.71875F;

    /**
     * The context is passed straight to the superclass, which later supplies the player model
     * through method_17165.
     */
    public BackpackFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    /**
     * Called for each rendered player. It does nothing unless both the config flag and the
     * worn-stack lookup allow drawing.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                          class_742 player, float limbAngle, float limbDistance, float tickDelta,
                          float customAngle, float headYaw, float headPitch) {
        if (!shouldRender(player)) {
            return;
        }
        renderBackpack(matrices, vertexConsumers, player, light);
    }

    /**
     * Sets up the transforms in a fixed order. The Z offset is applied in body space before the
     * 180-degree turn, so it pushes the pack out behind the body. The drop is applied in the
     * turned space, and scaling comes last so it does not enlarge either offset.
     */
    private void renderBackpack(class_4587 matrices, class_4597 vertexConsumers,
                                class_742 player, int light) {
        class_1799 stack = wornStack(player);
        // wornStack never returns null, so this type check alone rejects both the empty fallback
        // and any non-backpack item.
        if (!(stack.method_7909() instanceof BackpackItem)) return;

        // The matching pop at the end undoes every transform below, so later layers start from the
        // caller's matrices.
        matrices.method_22903();
        // Copies the body part's pivot and rotation into the matrices, so the backpack follows the
        // body as it bends and turns.
        method_17165().field_3391.method_22703(matrices);
        matrices.method_46416(0.0F, 0.0F, WORN_OFFSET_Z);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        matrices.method_46416(0.0F, WORN_DROP_Y, 0.0F);
        matrices.method_22905(WORN_SCALE, WORN_SCALE, WORN_SCALE);

        // Draws with the light value given by the caller and the fixed overlay constant. The
        // entity id is passed as the final argument.
        class_310.method_1551().method_1480().method_23178(stack,
                class_811.field_4315,
                light,
                class_4608.field_21444,
                matrices,
                vertexConsumers,
                player.method_37908(),
                player.method_5628());
        matrices.method_22909();
    }

    private static boolean shouldRender(class_1657 player) {
        // The config check comes first, so turning the option off skips the stack lookup entirely.
        if (!BackpackConfig.get().render_backpack_model) return false;
        return wornStack(player).method_7909() instanceof BackpackItem;
    }

    /**
     * Resolve the backpack worn by {@code player}: the equipped cache first, then, for
     * players other than the local one, the synced attachment.
     */
    private static class_1799 wornStack(class_1657 player) {
        class_1799 stack = BackpackEquipped.get(player);
        if (stack.method_7909() instanceof BackpackItem) return stack;

        // The local player is left out of this fallback, so its backpack is drawn only when the
        // equipped cache holds one.
        if (class_310.method_1551().field_1724 != player) {
            class_1799 attached = player.getAttachedOrCreate(BackpackEquipped.EQUIPPED);
            if (attached.method_7909() instanceof BackpackItem) return attached;
        }
        // Returning the shared empty stack instead of null lets every caller test the result with
        // a plain instanceof.
        return class_1799.field_8037;
    }
}
