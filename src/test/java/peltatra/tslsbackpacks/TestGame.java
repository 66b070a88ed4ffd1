package peltatra.tslsbackpacks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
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
}
