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
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import peltatra.tslsbackpacks.component.ModComponents;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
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

    /** The client starts and joins as a new player, who puts the backpack on. */
    public static class_746 clientWearing(class_1792 backpack) {
        class_3222 player = join("Player");
        class_746 clientPlayer = connect(player);
        wear(player, backpack);
        return clientPlayer;
    }

    /** The client starts (once) and connects to the server as the given player; its player is returned. */
    public static class_746 connect(class_3222 player) {
        class_310 client = class_310.method_1551();
        if (client.playerRenderer() == null) {
            client.start();
        }
        return client.connect(server, player);
    }

    /** The player puts a backpack on: from the first hotbar slot, clicked into the equip slot (synced on the tick). */
    public static void wear(class_3222 player, class_1792 backpack) {
        player.method_31548().method_5447(0, stack(backpack, 1));
        player.field_7498.method_7593(36, 0, class_1713.field_7790, player);
        player.field_7498.method_7593(slot(player.field_7498, BackpackEquipSlot.class, 41).field_7874, 0, class_1713.field_7790, player);
        server.tick();
    }

    /** The menu's slot of the given kind with the given container index. */
    public static class_1735 slot(class_1703 menu, Class<? extends class_1735> kind, int index) {
        return menu.field_7761.stream().filter(s -> kind.isInstance(s) && s.method_34266() == index).findFirst().orElseThrow();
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
