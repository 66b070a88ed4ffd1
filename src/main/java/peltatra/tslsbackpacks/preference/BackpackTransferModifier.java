/*
 * Tracks whether each player holds the transfer modifier key. On the server side the state lives
 * in HELD, keyed by UUID; setHeld writes it from network payloads and clear removes it on
 * disconnect. On worlds where method_8608 is true, isHeld asks the installed probe instead.
 */
package peltatra.tslsbackpacks.preference;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1657;

public final class BackpackTransferModifier {
    /**
     * Only true is ever stored, because a release removes the entry; a missing key therefore means
     * not held.
     */
    private static final Map<UUID, Boolean> HELD = new ConcurrentHashMap<>();
    private static BooleanSupplier clientHeldProbe = () -> false;

    private BackpackTransferModifier() {
    }

    /** 设置客户端查询修饰键是否按下的探针；传入 null 时恢复为始终未按下。 */
    public static void setClientHeldProbe(BooleanSupplier probe) {
        clientHeldProbe = probe == null ? () -> false : probe;
    }

    public static boolean isHeld(class_1657 player) {
        if (player == null) {
            return false;
        }
        if (player.method_37908().method_8608()) {
            return clientHeldProbe.getAsBoolean();
        }
        // Boolean.TRUE.equals turns a missing entry into false without unboxing null.
        return Boolean.TRUE.equals(HELD.get(player.method_5667()));
    }

    public static void setHeld(class_1657 player, boolean held) {
        if (player == null) {
            return;
        }
        if (held) {
            HELD.put(player.method_5667(), Boolean.TRUE);
        } else {
            HELD.remove(player.method_5667());
        }
    }

    public static void clear(class_1657 player) {
        if (player != null) {
            HELD.remove(player.method_5667());
        }
    }
}
