// Stand-in for Fabric API's attachment sync: a synced attachment set on a server entity is encoded with its
// packet codec and sent to each player whose client the sync predicate allows; that client decodes it onto
// its own copy of the entity.
package net.fabricmc.fabric.impl.attachment;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class AttachmentSync {
    private AttachmentSync() {
    }

    /** A value (null: removed) was set on a server entity. */
    public static <A> void onSet(class_1297 target, AttachmentType<A> type, A value) {
        if (type.packetCodec() == null || target.method_37908().method_8608() || target.method_5682() == null) {
            return;
        }
        for (class_3222 receiver : target.method_5682().getPlayers()) {
            send(target, type, value, receiver);
        }
    }

    /** Sends every synced attachment of the target to one player, as when that player starts to see it. */
    @SuppressWarnings("unchecked")
    public static void sendAll(class_1297 target, class_3222 receiver) {
        for (AttachmentType<?> type : target.attachedTypes()) {
            if (type.packetCodec() != null) {
                send(target, (AttachmentType<Object>) type, target.getAttached(type), receiver);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <A> void send(class_1297 target, AttachmentType<A> type, A value, class_3222 receiver) {
        class_310 client = class_310.clientOf(receiver);
        if (client == null || !type.syncPredicate().test(target, receiver)) {
            return;
        }
        class_9139<class_9129, A> codec = (class_9139<class_9129, A>) type.packetCodec();
        class_9129 out = new class_9129();
        out.writeBoolean(value != null);
        if (value != null) {
            codec.encode(out, value);
        }
        class_9129 in = new class_9129(out.toByteArray());
        A received = in.readBoolean() ? codec.decode(in) : null;
        class_1297 copy = client.clientEntity(target.method_5667());
        if (copy != null) {
            copy.setAttached(type, received);
        }
    }
}
