// Stand-in for Minecraft 1.21.1's RegistryWrapper (class_7225) and its WrapperLookup (class_7874): what the
// game hands to item stack encoding.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
