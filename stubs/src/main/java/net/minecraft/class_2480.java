// Stand-in for Minecraft 1.21.1's ShulkerBoxBlock (class_2480).
package net.minecraft;

public class class_2480 extends class_2248 {
}
