/*
 * Starts the shared test game and the client, then looks up what the mod's entrypoints must have
 * registered. It checks the game's registries and Fabric's attachment and networking registries
 * for the four tier items, the encumbered entry, the backpack_contents component, two player
 * attachments, and two client-to-server payloads with server receivers.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/** The mod's entrypoints, as Fabric calls them, register everything it offers. */
class ModStartTest {
    @BeforeAll
    static void start() {
        TestGame.start();
        class_310.method_1551().start();
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("tslsbackpacks", path);
    }

    @Test
    void registersItemsEffectComponentAttachmentsAndPayloads() {
        for (String tier : new String[] {"iron", "gold", "diamond", "netherite"}) {
            class_1792 item = class_7923.field_41178.method_10223(id(tier + "_backpack"));
            // Each tier stacks to 1. The second check is true only for netherite, hence the
            // comparison with tier.equals("netherite").
            assertEquals(1, item.method_7882(), tier);
            assertEquals(tier.equals("netherite"), item.method_24358(), tier);
        }
        assertTrue(class_7923.field_41174.method_10250(id("encumbered")));
        assertNotNull(Tslsbackpacks.ENCUMBERED);
        assertTrue(class_7923.field_49658.method_10250(id("backpack_contents")));
        assertNotNull(AttachmentRegistry.get(id("equipped_backpack")));
        assertNotNull(AttachmentRegistry.get(id("backpack_panel_expanded")));
        for (String payload : new String[] {"toggle_panel", "transfer_modifier"}) {
            // Each payload needs both a registered client-to-server type and a server receiver.
            assertNotNull(PayloadTypeRegistry.playC2S().get(id(payload)), payload);
            assertNotNull(ServerPlayNetworking.getReceiver(id(payload)), payload);
        }
        assertTrue(TestGame.log().contains("TSL's Backpacks initialized"));
    }
}
