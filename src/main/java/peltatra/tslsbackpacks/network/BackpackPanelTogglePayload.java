/*
 * Client-to-server payload that carries only the backpack panel's expanded flag under the ID
 * tslsbackpacks:toggle_panel. CODEC writes and reads that one boolean with field_48547 and the
 * record constructor, and method_56479 returns ID so the payload can be matched to its registered
 * codec.
 */
package peltatra.tslsbackpacks.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BackpackPanelTogglePayload(boolean expanded) implements class_8710 {
    public static final class_8710.class_9154<BackpackPanelTogglePayload> ID = new class_8710.class_9154<>(class_2960.method_60655(
        "tslsbackpacks",
        "toggle_panel"
    ));
    public static final class_9139<class_9129, BackpackPanelTogglePayload> CODEC = class_9139.method_56434(
        class_9135.field_48547, BackpackPanelTogglePayload::expanded, BackpackPanelTogglePayload::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
