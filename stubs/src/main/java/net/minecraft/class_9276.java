// Stand-in for Minecraft 1.21.1's BundleContentsComponent (class_9276) and its Builder (class_9277): a
// bundle holds up to 64 units, an item weighing 64 / its max count; items that cannot be nested stay out.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9276(List<class_1799> comp_2428) {
    public static final class_9276 field_49289 = new class_9276(List.of());

    static int weight(class_1799 stack) {
        int own = 64 / stack.method_7914();
        class_9276 nested = stack.method_57824(class_9334.field_49650);
        return nested == null ? own : 4 + nested.occupancy();
    }

    int occupancy() {
        int total = 0;
        for (class_1799 stack : comp_2428) {
            total += weight(stack) * stack.method_7947();
        }
        return total;
    }

    public static class class_9277 {
        private final List<class_1799> stacks;
        private int occupancy;

        public class_9277(class_9276 base) {
            this.stacks = new ArrayList<>(base.comp_2428);
            this.occupancy = base.occupancy();
        }

        private int maxAllowed(class_1799 stack) {
            return Math.max(64 - occupancy, 0) / weight(stack);
        }

        /** Splits what fits off the stack into the bundle; returns the count added. */
        public int method_57432(class_1799 stack) {
            if (stack.method_7960() || !stack.method_7909().method_31568()) {
                return 0;
            }
            int count = Math.min(stack.method_7947(), maxAllowed(stack));
            if (count == 0) {
                return 0;
            }
            occupancy += weight(stack) * count;
            for (int i = 0; i < stacks.size(); i++) {
                if (class_1799.method_31577(stacks.get(i), stack)) {
                    class_1799 existing = stacks.remove(i);
                    class_1799 merged = existing.method_46651(existing.method_7947() + count);
                    stack.method_7934(count);
                    stacks.add(0, merged);
                    return count;
                }
            }
            stacks.add(0, stack.method_7971(count));
            return count;
        }

        /** Takes what fits from the slot and adds it. */
        public int method_57431(class_1735 slot, class_1657 player) {
            class_1799 stack = slot.method_7677();
            class_1799 taken = slot.method_34264(stack.method_7947(), maxAllowed(stack), player).map(t -> {
                slot.method_7667(player, t);
                return t;
            }).orElse(class_1799.field_8037);
            return method_57432(taken);
        }

        public class_9276 method_57435() {
            return new class_9276(List.copyOf(stacks));
        }
    }
}
