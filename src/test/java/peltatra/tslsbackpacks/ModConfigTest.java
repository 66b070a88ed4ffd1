/*
 * Checks how BackpackConfig reads, repairs and rewrites tslsbackpacks.json in the shared config
 * directory. The start writes the defaults. Each later test overwrites that one file, calls
 * BackpackConfig.load() and reads the result through BackpackConfig.get(). So every test writes
 * the whole file first and depends on nothing another test left there.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import peltatra.tslsbackpacks.config.BackpackConfig;

/** The config file, from the start's load and from files a user left behind. */
class ModConfigTest {
    private static Path file;
    private static String written;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
        file = TestGame.configDir.resolve("tslsbackpacks.json");
        // Read once, before any test overwrites the file, so startWritesDefaults sees the start's
        // defaults whatever order the tests run in.
        written = Files.readString(file);
    }

    @Test
    void startWritesDefaults() {
        assertTrue(written.contains("\"block_backpack_nesting\": true"), written);
        assertTrue(written.contains("\"tier_weights\""), written);
    }

    @Test
    void legacyKeysMergeIntoNestingAndLeaveTheFile() throws Exception {
        // Both legacy keys false turn nesting blocking off, and the load rewrites the file without
        // either legacy key.
        Files.writeString(file, "{\"block_backpacks_in_shulker_boxes\": false, \"block_backpacks_in_bundles\": false}");
        BackpackConfig.load();
        assertFalse(BackpackConfig.get().block_backpack_nesting);
        String rewritten = Files.readString(file);
        assertFalse(rewritten.contains("block_backpacks_in"), rewritten);

        // One legacy key false, the other absent: absent counts as blocking.
        Files.writeString(file, "{\"block_backpacks_in_shulker_boxes\": false}");
        BackpackConfig.load();
        assertTrue(BackpackConfig.get().block_backpack_nesting);
    }

    @Test
    void brokenFileGivesDefaultsAndStaysAsWritten() throws Exception {
        // With truncated JSON the load falls back to the default of blocking, and the file keeps
        // the user's broken text unchanged.
        Files.writeString(file, "{\"block_backpack_nesting\": false,");
        BackpackConfig.load();
        assertTrue(BackpackConfig.get().block_backpack_nesting);
        assertEquals("{\"block_backpack_nesting\": false,", Files.readString(file));
    }

    @Test
    void nullsAreRepairedAndBlacklistIdsParsed() throws Exception {
        // Expected outcome: dirt is blacklisted and stone is not. The malformed id and the
        // unregistered id are each logged, and the null tier_weights is replaced by a value.
        Files.writeString(file, "{\"encumbrance\": {\"tier_weights\": null}, \"blacklist\": [\"minecraft:dirt\", \"Bad Id!\", \"othermod:thing\", null, \" \"]}");
        BackpackConfig.load();
        assertNotNull(BackpackConfig.get().encumbrance.tier_weights);
        assertTrue(BackpackConfig.isBlacklisted(new class_1799(class_1802.field_8831)));
        assertFalse(BackpackConfig.isBlacklisted(new class_1799(class_1802.field_20391)));
        assertTrue(TestGame.log().contains("Ignoring invalid blacklist entry: Bad Id!"));
        assertTrue(TestGame.log().contains("Blacklist item not in registry (may load later): othermod:thing"));

        // Whole sections set to null are replaced too: the blacklist becomes non-null and the
        // encumbrance section gets its default diamond weight of 3.
        Files.writeString(file, "{\"blacklist\": null, \"encumbrance\": null}");
        BackpackConfig.load();
        assertNotNull(BackpackConfig.get().blacklist);
        assertEquals(3, BackpackConfig.get().encumbrance.tier_weights.diamond);
    }
}
