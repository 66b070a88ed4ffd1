// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (class_5455): the world's registries; the static
// ones of this host need no lookup, so one shared instance serves every world.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    class_5455 INSTANCE = new class_5455() {
    };
}
