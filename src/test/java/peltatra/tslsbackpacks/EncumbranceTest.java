/*
 * Drives the encumbrance effect through server ticks: backpacks are put on or placed in the
 * inventory, the server ticks once, and the test reads the effect's amplifier and the two
 * attribute modifiers it adds. In every case the amplifier is the burden, less the exempt
 * backpack, less max_burden, minus one, so an excess of 4 gives amplifier 3. The slow and jump
 * penalties grow with the amplifier and are capped. The shared config is replaced before each test
 * so that edits do not carry over.
 */
package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1293;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.config.BackpackConfig;
import peltatra.tslsbackpacks.config.EncumbranceConfig;
import peltatra.tslsbackpacks.encumbrance.BackpackEncumbrance;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;

/** Encumbrance from the backpacks a player carries, recomputed on each server tick. */
class EncumbranceTest {
    /**
     * Ids of the modifiers the effect puts on the speed and jump attributes; if they are absent,
     * no penalty is applied.
     */
    private static final class_2960 MOVEMENT = class_2960.method_60655("tslsbackpacks", "encumbered_movement");
    private static final class_2960 JUMP = class_2960.method_60655("tslsbackpacks", "encumbered_jump");
    private static EncumbranceConfig cfg;

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @BeforeEach
    void defaults() {
        // Assigning a fresh config into the global one resets every setting, tier weights
        // included; the tests also call this midway to undo earlier edits.
        cfg = BackpackConfig.get().encumbrance = new EncumbranceConfig();
    }

    @Test
    void extraBackpacksEncumberUntilTakenOut() {
        class_3222 player = TestGame.join("Carrier");
        BackpackEquipped.set(player, new class_1799(Tslsbackpacks.GOLD_BACKPACK));
        assertEquals(-1, amplifierAfterTick(player));
        assertNull(speed(player).method_6199(MOVEMENT));
        assertEquals(0.1D, speed(player).method_6194(), 1e-9);

        // Worn gold (2) goes free; iron (1) and diamond (3) give a burden of 4, an excess of 4.
        player.method_31548().method_5447(0, new class_1799(Tslsbackpacks.IRON_BACKPACK));
        player.method_31548().method_5447(5, new class_1799(Tslsbackpacks.DIAMOND_BACKPACK));
        assertEquals(3, amplifierAfterTick(player));
        class_1293 effect = player.method_6112(Tslsbackpacks.ENCUMBERED);
        assertEquals(-1, effect.method_5584());
        class_1322 slow = speed(player).method_6199(MOVEMENT);
        assertEquals(class_1322.class_1323.field_6331, slow.comp_2450());
        // The slow is 0.20 at amplifier 0 plus 0.12 per level: 0.20 + 3 × 0.12 = 0.56, so speed
        // drops from 0.1 to 0.044.
        assertEquals(-(0.20D + 3 * 0.12D), slow.comp_2449(), 1e-9);
        assertEquals(0.1D * (1 - 0.56D), speed(player).method_6194(), 1e-9);
        class_1322 jump = jump(player).method_6199(JUMP);
        assertEquals(class_1322.class_1323.field_6331, jump.comp_2450());
        // Jump follows the same pattern, 0.25 plus 0.08 per level, which gives 0.49 here.
        assertEquals(-(0.25D + 3 * 0.08D), jump.comp_2449(), 1e-9);

        player.method_31548().method_5447(0, class_1799.field_8037);
        player.method_31548().method_5447(5, class_1799.field_8037);
        assertEquals(-1, amplifierAfterTick(player));
        // Once the burden is gone, both modifiers are removed outright rather than left at zero.
        assertEquals(List.of(), List.copyOf(speed(player).method_6195()));
        assertEquals(List.of(), List.copyOf(jump(player).method_6195()));
    }

    @Test
    void configSettingsChangeTheResult() {
        class_3222 player = TestGame.join("Configured");
        // Worn empty iron (1, exempt), empty gold (2) and a diamond (3) holding dirt: excess 5.
        BackpackEquipped.set(player, new class_1799(Tslsbackpacks.IRON_BACKPACK));
        player.method_31548().method_5447(1, new class_1799(Tslsbackpacks.GOLD_BACKPACK));
        player.method_31548().method_5447(2, withDirt(Tslsbackpacks.DIAMOND_BACKPACK));
        assertEquals(4, amplifierAfterTick(player));

        cfg.max_burden = 3;
        // With max_burden 3 the excess of 5 falls to 2, giving amplifier 1; at 5 the excess is 0
        // and no effect is given.
        assertEquals(1, amplifierAfterTick(player));
        cfg.max_burden = 5;
        assertEquals(-1, amplifierAfterTick(player));
        assertNull(speed(player).method_6199(MOVEMENT));

        // Only the diamond counts, and the empty worn iron exempts nothing.
        defaults();
        cfg.only_count_non_empty = true;
        // Only the diamond's 3 counts, so the amplifier is 2.
        assertEquals(2, amplifierAfterTick(player));

        defaults();
        cfg.tier_weights.diamond = 10;
        // The weights become 2 + 10 = 12, so the amplifier is 11.
        assertEquals(11, amplifierAfterTick(player));

        cfg.enabled = false;
        assertEquals(-1, amplifierAfterTick(player));
        assertNull(speed(player).method_6199(MOVEMENT));
        assertNull(jump(player).method_6199(JUMP));
    }

    @Test
    void oneBackpackIsExemptAndTheBackSlotCountsOnce() {
        class_3222 player = TestGame.join("Packer");
        // None worn: the heaviest of iron and diamond goes free.
        player.method_31548().method_5447(0, new class_1799(Tslsbackpacks.IRON_BACKPACK));
        player.method_31548().method_5447(1, new class_1799(Tslsbackpacks.DIAMOND_BACKPACK));
        // The diamond goes free and the iron's 1 is left, giving amplifier 0 and only the 0.20
        // base slow.
        assertEquals(0, amplifierAfterTick(player));
        assertEquals(-0.20D, speed(player).method_6199(MOVEMENT).comp_2449(), 1e-9);

        // A worn iron goes free instead of the heavier diamond, and is summed once.
        player.method_31548().method_5447(0, class_1799.field_8037);
        BackpackEquipped.set(player, new class_1799(Tslsbackpacks.IRON_BACKPACK));
        // computeBurden returns the total before the exemption: worn iron 1 plus diamond 3 is 4,
        // with the worn one counted once; exempting the iron leaves 3, so the amplifier is 2.
        assertEquals(4, BackpackEncumbrance.computeBurden(player));
        assertEquals(2, amplifierAfterTick(player));
    }

    @Test
    void penaltiesAndAmplifierAreCapped() {
        class_3222 player = TestGame.join("Hauler");
        cfg.tier_weights.netherite = 300;
        BackpackEquipped.set(player, new class_1799(Tslsbackpacks.IRON_BACKPACK));
        player.method_31548().method_5447(0, new class_1799(Tslsbackpacks.NETHERITE_BACKPACK));
        // A burden of 300 after the iron is exempted would give amplifier 299, but the amplifier
        // stops at 255 and the slow and jump amounts stop at 0.92 and 0.95.
        assertEquals(255, amplifierAfterTick(player));
        assertEquals(-0.92D, speed(player).method_6199(MOVEMENT).comp_2449(), 1e-9);
        assertEquals(-0.95D, jump(player).method_6199(JUMP).comp_2449(), 1e-9);

        // A negative ratio is floored at no slow, never a boost.
        cfg.tier_weights.netherite = 3;
        cfg.slow_ratio = -1;
        assertEquals(2, amplifierAfterTick(player));
        // The excess of 3 still gives amplifier 2, yet speed stays at its 0.1 base.
        assertEquals(0.1D, speed(player).method_6194(), 1e-9);
    }

    private static int amplifierAfterTick(class_3222 player) {
        TestGame.server.tick();
        class_1293 effect = player.method_6112(Tslsbackpacks.ENCUMBERED);
        // -1 stands for no effect, which keeps that case apart from amplifier 0.
        return effect == null ? -1 : effect.method_5578();
    }

    private static class_1799 withDirt(class_1792 backpack) {
        class_1799 stack = new class_1799(backpack);
        // One stack of dirt makes the backpack count as non-empty for only_count_non_empty.
        stack.method_57379(ModComponents.BACKPACK_CONTENTS, List.of(new class_1799(class_1802.field_8831)));
        return stack;
    }

    private static class_1324 speed(class_3222 player) {
        return player.method_5996(class_5134.field_23719);
    }

    private static class_1324 jump(class_3222 player) {
        return player.method_5996(class_5134.field_23728);
    }
}
