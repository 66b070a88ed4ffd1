package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static peltatra.tslsbackpacks.TestGame.stack;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1713;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_2627;
import net.minecraft.class_3222;
import net.minecraft.class_9276;
import peltatra.tslsbackpacks.config.BackpackConfig;

/** What the backpack's slots, shulker boxes and bundles take. */
class StorageRulesTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** Which of backpack, bundle, shulker box, dirt and stone the slot takes, as a list of booleans. */
    private static List<Boolean> takes(class_1735 slot) {
        return List.of(Tslsbackpacks.IRON_BACKPACK, class_1802.field_27023, class_1802.field_8545, class_1802.field_8831, class_1802.field_20391).stream().map(item -> slot.method_7680(stack(item, 1))).toList();
    }

    /**
     * Whether a backpack goes into a shulker box slot, a plain slot over a shulker box (as a modded menu
     * may have), a shulker box by hopper and a bundle, and whether it can be nested.
     */
    private static List<Boolean> backpackNests(class_3222 player) {
        class_2627 box = new class_2627();
        class_1733 menu = new class_1733(9, player.method_31548(), box);
        class_1799 backpack = stack(Tslsbackpacks.IRON_BACKPACK, 1);
        return List.of(menu.method_7611(0).method_7680(backpack), new class_1735(box, 1, 0, 0).method_7680(backpack),
                box.insertFromHopper(backpack.method_7972(), class_2350.values()[0]),
                new class_9276.class_9277(class_9276.field_49289).method_57432(backpack.method_7972()) > 0,
                Tslsbackpacks.IRON_BACKPACK.method_31568());
    }

    @Test
    void storageAndBundleSlotsAndNestingFollowTheConfig() throws Exception {
        Files.writeString(TestGame.configDir.resolve("tslsbackpacks.json"), "{\"blacklist\": [\"minecraft:dirt\"]}");
        BackpackConfig.load();
        class_3222 player = TestGame.join("Alex");
        class_1735 storage = player.field_7498.method_7611(47);
        class_1735 bundleSlot = player.field_7498.method_7611(47 + 54);
        // No backpack worn: neither slot takes anything.
        assertEquals(List.of(false, false, false, false, false), takes(storage));
        assertEquals(List.of(false, false, false, false, false), takes(bundleSlot));

        player.method_31548().method_5447(41, stack(Tslsbackpacks.GOLD_BACKPACK, 1));
        assertEquals(List.of(false, false, false, false, true), takes(storage));
        assertEquals(List.of(false, true, false, false, false), takes(bundleSlot));
        assertEquals(List.of(false, false, false, false, false), backpackNests(player));
        // A refused click leaves the backpack on the cursor.
        player.field_7498.method_34254(stack(Tslsbackpacks.IRON_BACKPACK, 1));
        player.field_7498.method_7593(47, 0, class_1713.field_7790, player);
        assertEquals("1 tslsbackpacks:iron_backpack", TestGame.show(player.field_7498.method_34255()));

        Files.writeString(TestGame.configDir.resolve("tslsbackpacks.json"),
                "{\"block_bundles_in_storage\": false, \"block_shulker_boxes_in_storage\": false, \"block_backpack_nesting\": false}");
        BackpackConfig.load();
        assertEquals(List.of(false, true, true, true, true), takes(storage));
        assertEquals(List.of(true, true, true, true, true), backpackNests(player));
    }
}
