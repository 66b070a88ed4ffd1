// Stand-in for Minecraft 1.21.1's Window (class_1041): a handle and the keys a driver holds down on it.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_1041 {
    private static final Map<Long, class_1041> WINDOWS = new ConcurrentHashMap<>();
    private static long nextHandle = 1;
    private final long handle;
    private final Set<Integer> pressed = ConcurrentHashMap.newKeySet();

    public class_1041() {
        synchronized (WINDOWS) {
            // Handles count up from 1 for each window made here, not GLFW window pointers as in
            // Minecraft.
            this.handle = nextHandle++;
        }
        WINDOWS.put(handle, this);
    }

    public long method_4490() {
        return handle;
    }

    public void setKeyPressed(int key, boolean down) {
        if (down) {
            pressed.add(key);
        } else {
            pressed.remove(key);
        }
    }

    public static boolean isPressed(long handle, int key) {
        class_1041 window = WINDOWS.get(handle);
        return window != null && window.pressed.contains(key);
    }
}
