/*
 * Client-to-server payload that carries one boolean, whether the transfer modifier is held, under
 * the ID tslsbackpacks:transfer_modifier. CODEC maps that boolean through field_48547 and the
 * record constructor. On receipt, BackpackNetworking stores the value in BackpackTransferModifier.
 */
package peltatra.tslsbackpacks.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BackpackTransferModifierPayload(boolean held) implements class_8710 {
    public static final class_8710.class_9154<BackpackTransferModifierPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(
        "tslsbackpacks",
        "transfer_modifier"
    ));
    public static final class_9139<class_9129, BackpackTransferModifierPayload> CODEC = class_9139.method_56434(
        class_9135.field_48547, BackpackTransferModifierPayload::held, BackpackTransferModifierPayload::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
