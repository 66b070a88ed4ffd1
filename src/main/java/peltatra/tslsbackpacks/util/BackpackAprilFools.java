package peltatra.tslsbackpacks.util;

import java.time.LocalDate;
import java.time.Month;

/**
 * The April Fools GUI textures are used on April 1 of the local calendar.
 */
public final class BackpackAprilFools {
    private BackpackAprilFools() {
    }

    public static boolean isActive() {
        LocalDate today = LocalDate.now();
        return today.getMonth() == Month.APRIL && today.getDayOfMonth() == 1;
    }
}
