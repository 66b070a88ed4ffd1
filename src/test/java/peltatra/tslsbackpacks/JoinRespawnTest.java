package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static peltatra.tslsbackpacks.TestGame.show;
import static peltatra.tslsbackpacks.TestGame.stack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;

/** After a join or a respawn the worn backpack is put in place, mirrored and shown in the panel. */
class JoinRespawnTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void joinAndRespawnMigrateMirrorAndReload() {
        // A save whose back slot is empty while the attachment still holds the worn backpack.
        class_3222 before = TestGame.join("Alex");
        before.setAttached(BackpackEquipped.EQUIPPED, TestGame.backpack(Tslsbackpacks.GOLD_BACKPACK, stack(class_1802.field_8477, 3)));
        class_2487 saved = before.method_5647(new class_2487());
        TestGame.server.disconnect(before);

        class_3222 player = TestGame.server.join("Alex", saved);
        assertEquals("0 minecraft:air", show(player.method_31548().method_5438(41)));
        TestGame.server.tick();
        assertEquals("1 tslsbackpacks:gold_backpack", show(player.method_31548().method_5438(41)));
        assertEquals("3 minecraft:diamond", show(player.field_7498.method_7611(47).method_7677()));

        // Back from the End with another backpack worn: it is mirrored to the attachment and shown.
        player.method_31548().method_5447(41, TestGame.backpack(Tslsbackpacks.DIAMOND_BACKPACK, stack(class_1802.field_20391, 7)));
        class_3222 respawned = TestGame.server.respawn(player);
        assertEquals("1 tslsbackpacks:gold_backpack", show(respawned.getAttached(BackpackEquipped.EQUIPPED)));
        TestGame.server.tick();
        assertEquals("1 tslsbackpacks:diamond_backpack", show(respawned.getAttached(BackpackEquipped.EQUIPPED)));
        assertEquals("7 minecraft:stone", show(respawned.field_7498.method_7611(47).method_7677()));
    }
}
