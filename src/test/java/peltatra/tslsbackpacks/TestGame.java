package peltatra.tslsbackpacks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/**
 * Starts the stand-in game as Fabric starts it, in a fresh config folder. Each test class runs in a JVM
 * of its own (see the surefire settings), so each starts the game once.
 */
public final class TestGame {
    public static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    public static Path configDir;
    public static MinecraftServer server;

    private TestGame() {
    }

    /** Starts the server with the given optional mods counted as loaded; the log is kept in LOG. */
    public static MinecraftServer start(String... optionalMods) {
        try {
            configDir = Files.createTempDirectory("tslsbackpacks").resolve("config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StandInLoader.setConfigDir(configDir);
        StandInLoader.setOptionalMods(optionalMods);
        PrintStream err = System.err;
        System.setErr(new PrintStream(LOG, true) {
            @Override
            public void write(byte[] bytes, int offset, int length) {
                super.write(bytes, offset, length);
                err.write(bytes, offset, length);
            }
        });
        server = new MinecraftServer();
        server.start();
        return server;
    }

    public static String log() {
        return LOG.toString();
    }

    /** A player joins, and the tasks queued for the join run. */
    public static class_3222 join(String name) {
        class_3222 player = server.join(name);
        server.tick();
        return player;
    }

    public static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    /** A backpack holding the given stacks in its first storage slots. */
    public static class_1799 backpack(class_1792 item, class_1799... stored) {
        class_1799 pack = new class_1799(item);
        pack.method_57379(ModComponents.BACKPACK_CONTENTS, new ArrayList<>(List.of(stored)));
        return pack;
    }

    /** A stack as "count item id" ("0 minecraft:air" when empty), for short assertions. */
    public static String show(class_1799 stack) {
        return stack.method_7947() + " " + stack.method_7909();
    }

    /** What a backpack holds (its backpack_contents list). */
    public static List<class_1799> contents(class_1799 backpack) {
        return backpack.method_57824(ModComponents.BACKPACK_CONTENTS);
    }

    /** Index of the menu's first backpack panel slot, -1 when it has none. */
    public static int panelStart(class_1703 menu) {
        for (int i = 0; i < menu.field_7761.size(); i++) {
            if (menu.field_7761.get(i) instanceof BackpackStorageSlot) {
                return i;
            }
        }
        return -1;
    }
}
