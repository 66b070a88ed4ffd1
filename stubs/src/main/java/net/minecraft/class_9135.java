// Stand-in for Minecraft 1.21.1's PacketCodecs (class_9135): the BOOL codec.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);

    private class_9135() {
    }
}
