// Stand-in for Minecraft 1.21.1's Entity (class_1297): world, ids and Fabric's attachments (which Fabric
// API injects into Entity), saved with the entity under "fabric:attachments".
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.impl.attachment.AttachmentSync;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements AttachmentTarget {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    protected final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public class_5455 method_56673() {
        return class_5455.INSTANCE;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public int method_5628() {
        return id;
    }

    /**
     * Empty here, whereas Minecraft's entity tick runs its base update.
     */
    public void method_5773() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        A previous = (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
        onAttachmentSet(type, value);
        return previous;
    }

    /** Hook for the host's attachment sync: a synced value set on the server goes to the clients allowed. */
    protected <A> void onAttachmentSet(AttachmentType<A> type, A value) {
        AttachmentSync.onSet(this, type, value);
    }

    public java.util.Set<AttachmentType<?>> attachedTypes() {
        return java.util.Set.copyOf(attachments.keySet());
    }

    /** Saves the persistent attachments. */
    public class_2487 method_5647(class_2487 nbt) {
        class_2487 saved = new class_2487();
        attachments.forEach((type, value) -> {
            if (type.isPersistent()) {
                saved.method_10566(type.identifier().toString(), encode(type, value));
            }
        });
        nbt.method_10566("fabric:attachments", saved);
        // The UUID is written as a string, whereas Minecraft stores it as four ints and also saves
        // position, motion and other entity data.
        nbt.method_10582("UUID", uuid.toString());
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <A> class_2520 encode(AttachmentType<A> type, Object value) {
        return type.persistenceCodec().encode((A) value);
    }

    /** Loads what method_5647 saved. */
    public void method_5651(class_2487 nbt) {
        uuid = UUID.fromString(nbt.method_10558("UUID"));
        class_2487 saved = nbt.method_10562("fabric:attachments");
        for (String key : saved.method_10541()) {
            AttachmentType<?> type = AttachmentRegistry.get(class_2960.method_60654(key));
            if (type != null && type.isPersistent()) {
                attachments.put(type, type.persistenceCodec().decode(saved.method_10580(key)));
            }
        }
    }
}
