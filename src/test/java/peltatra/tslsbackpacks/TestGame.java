package peltatra.tslsbackpacks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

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

    /**
     * The client starts and joins as a new player; the backpack, in hotbar slot 0 on both sides (as the
     * server's sync gives it), is worn by two clicks in the player menu (hotbar slot 36, equip slot 46).
     */
    public static class_746 clientWearing(class_1792 backpack) {
        class_310 client = class_310.method_1551();
        client.start();
        class_3222 player = join("Player");
        class_746 clientPlayer = client.connect(server, player);
        for (class_1657 side : new class_1657[] {player, clientPlayer}) {
            side.method_31548().method_5447(0, stack(backpack, 1));
        }
        client.clickSlot(clientPlayer.field_7498, 36, 0, class_1713.field_7790);
        client.clickSlot(clientPlayer.field_7498, 46, 0, class_1713.field_7790);
        return clientPlayer;
    }
}
