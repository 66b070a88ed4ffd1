// Stand-in for Minecraft 1.21.1's ScreenHandlerSyncHandler (class_5916): where a server menu sends the
// slots and cursor that changed.
package net.minecraft;

public interface class_5916 {
    void updateSlot(class_1703 handler, int slot, class_1799 stack);

    void updateCursorStack(class_1703 handler, class_1799 stack);
}
