// Stand-in for Minecraft 1.21.1's StatusEffectInstance (class_1293): effect, duration (-1: infinite),
// amplifier and flags.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_48559() {
        return duration == -1;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return showParticles;
    }

    public boolean method_5592() {
        return showIcon;
    }

    /** One tick passes; false once a finite effect has run out. */
    boolean tick() {
        // Only counts down, whereas Minecraft's tick also applies the effect and resumes hidden
        // effects.
        if (duration > 0) {
            duration--;
        }
        return duration != 0;
    }

    /** Takes the other's values when they are stronger or longer; true if anything changed. */
    public boolean method_5590(class_1293 other) {
        boolean changed = false;
        // A weaker but longer effect is dropped here, whereas Minecraft keeps it as a hidden
        // effect that resumes after this one ends.
        if (other.amplifier > amplifier || other.amplifier == amplifier && longer(other)) {
            changed = other.amplifier != amplifier || other.duration != duration;
            amplifier = other.amplifier;
            duration = other.duration;
        }
        if (other.ambient != ambient || other.showParticles != showParticles || other.showIcon != showIcon) {
            ambient = other.ambient;
            showParticles = other.showParticles;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean longer(class_1293 other) {
        return duration != -1 && (other.duration == -1 || other.duration > duration);
    }

    @Override
    public String toString() {
        return type.id() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
