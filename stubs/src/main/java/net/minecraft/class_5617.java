// Stand-in for Minecraft 1.21.1's EntityRendererFactory (class_5617) and its Context (class_5618), which
// renderers are made with.
package net.minecraft;

public interface class_5617 {
    final class class_5618 {
    }
}
