package peltatra.tslsbackpacks.equipped;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import peltatra.tslsbackpacks.component.ModComponents;

/**
 * Network codec for the equipped-backpack attachment.
 *
 * <p>Before encoding, the backpack contents component is removed from a copy
 * of the stack, so the contents are not sent to watchers.</p>
 */
public final class EquippedBackpackSync {

    /**
     * Decoding passes the stack through unchanged. Encoding sends a stripped copy, so watchers
     * never receive the contents.
     */
    public static final class_9139<class_9129, class_1799> PACKET_CODEC =
            class_1799.field_49268.method_56432(
                    stack -> stack,
                    EquippedBackpackSync::stripContentsForSync
            );

    private EquippedBackpackSync() {}

    private static class_1799 stripContentsForSync(class_1799 stack) {
        // An empty stack is sent as is.
        if (stack.method_7960()) return stack;
        // Strips a copy so the attached stack keeps its contents.
        class_1799 copy = stack.method_7972();
        copy.method_57381(ModComponents.BACKPACK_CONTENTS);
        return copy;
    }
}
