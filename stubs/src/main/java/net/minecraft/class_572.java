// Stand-in for Minecraft 1.21.1's BipedEntityModel (class_572): the body part.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3391 = new class_630();
}
