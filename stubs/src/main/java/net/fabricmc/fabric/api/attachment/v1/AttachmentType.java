// Stand-in for Fabric API's AttachmentType: an attachment's id, initializer, persistent codec and sync.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AttachmentType<A>(class_2960 identifier, Supplier<A> initializer, Codec<A> persistenceCodec,
                                class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate syncPredicate) {
    public boolean isPersistent() {
        return persistenceCodec != null;
    }

    /**
     * Unlike Fabric API's attachment builder, this one has no copyOnDeath option.
     */
    public interface Builder<A> {
        Builder<A> initializer(Supplier<A> initializer);

        Builder<A> persistent(Codec<A> codec);

        Builder<A> syncWith(class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate predicate);
    }
}
