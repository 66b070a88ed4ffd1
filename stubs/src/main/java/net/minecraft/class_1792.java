// Stand-in for Minecraft 1.21.1's Item (class_1792) with its Settings (class_1793).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final boolean fireproof;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.fireproof = settings.fireproof;
    }

    public int method_7882() {
        return maxCount;
    }

    public boolean method_24358() {
        return fireproof;
    }

    public boolean method_31568() {
        // Always true here, even for the shulker box item; in the game a block item whose block is
        // a shulker box returns false.
        return true;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        int maxCount = 64;
        boolean fireproof;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }
    }
}
