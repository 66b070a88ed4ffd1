// Stand-in for Fabric API's AttachmentRegistry: creates attachment types and keeps them by id.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<AttachmentType.Builder<A>> configurer) {
        BuilderImpl<A> builder = new BuilderImpl<>();
        configurer.accept(builder);
        AttachmentType<A> type = new AttachmentType<>(id, builder.initializer, builder.codec, builder.packetCodec, builder.predicate);
        if (TYPES.putIfAbsent(id, type) != null) {
            throw new IllegalArgumentException("Attachment type " + id + " is already registered");
        }
        return type;
    }

    public static java.util.Set<class_2960> ids() {
        return TYPES.keySet();
    }

    public static AttachmentType<?> get(class_2960 id) {
        return TYPES.get(id);
    }

    private static final class BuilderImpl<A> implements AttachmentType.Builder<A> {
        private Supplier<A> initializer;
        private Codec<A> codec;
        private class_9139<? super class_9129, A> packetCodec;
        private AttachmentSyncPredicate predicate;

        @Override
        public AttachmentType.Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        @Override
        public AttachmentType.Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        @Override
        public AttachmentType.Builder<A> syncWith(class_9139<? super class_9129, A> packetCodec, AttachmentSyncPredicate predicate) {
            this.packetCodec = packetCodec;
            this.predicate = predicate;
            return this;
        }
    }
}
