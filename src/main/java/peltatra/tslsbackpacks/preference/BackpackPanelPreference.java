/*
 * Keeps a per-player boolean attachment that says whether the backpack panel is expanded. It
 * starts as true, is saved with the player through Codec.BOOL, and is synced through field_48547
 * only to the player it is attached to (targetOnly). The server receiver calls setExpanded when a
 * toggle payload arrives.
 */
package peltatra.tslsbackpacks.preference;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_9135;

public final class BackpackPanelPreference {
    public static final AttachmentType<Boolean> EXPANDED = AttachmentRegistry.create(
        class_2960.method_60655("tslsbackpacks", "backpack_panel_expanded"),
        builder -> builder.initializer(() -> Boolean.TRUE)
                .persistent(Codec.BOOL)
                .syncWith(class_9135.field_48547, AttachmentSyncPredicate.targetOnly())
    );

    private BackpackPanelPreference() {
    }

    public static boolean isExpanded(class_1657 player) {
        // getAttachedOrCreate runs the initializer when nothing is set, so a fresh player reads
        // true.
        return player.getAttachedOrCreate(EXPANDED);
    }

    public static void setExpanded(class_1657 player, boolean expanded) {
        player.setAttached(EXPANDED, expanded);
    }

    public static void toggle(class_1657 player) {
        setExpanded(player, !isExpanded(player));
    }
}
