// Stand-in for Minecraft 1.21.1's MinecraftServer: starts the game (Fabric's main entrypoints, the recipes
// on the class path, the server-started event), queues tasks that run on its tick, and lets players join,
// respawn and leave with Fabric's events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
    private final class_1863 recipeManager = new class_1863();
    private final class_1937 overworld = new class_1937(false, this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<class_3222> players = new ArrayList<>();

    public void start() {
        StandInLoader.initMain();
        recipeManager.reload();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public class_1937 method_30002() {
        return overworld;
    }

    public List<class_3222> getPlayers() {
        return players;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One server tick: the queued tasks (also those they queue), then each player's tick. */
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        for (class_3222 player : List.copyOf(players)) {
            player.method_5773();
        }
    }

    /** A player joins: made (or loaded from saved data), connected, and announced to JOIN listeners. */
    public class_3222 join(String name, class_2487 savedData) {
        class_3222 player = new class_3222(this, name);
        if (savedData != null) {
            player.method_5651(savedData);
        }
        player.field_13987 = new class_3244(this, player);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> { }, this);
        return player;
    }

    public class_3222 join(String name) {
        return join(name, null);
    }

    /**
     * Respawn: a new player object takes the old one's place; the inventory and the persistent
     * attachments come along only when the old one is alive (returning from the End).
     */
    public class_3222 respawn(class_3222 oldPlayer) {
        boolean alive = !oldPlayer.method_29504();
        class_2487 saved = oldPlayer.method_5647(new class_2487());
        class_3222 player = new class_3222(this, oldPlayer.method_5820());
        if (alive) {
            player.method_5651(saved);
        } else {
            player.method_5826(oldPlayer.method_5667());
        }
        player.field_13987 = oldPlayer.field_13987;
        player.field_13987.field_14140 = player;
        players.set(players.indexOf(oldPlayer), player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, alive);
        return player;
    }

    public void disconnect(class_3222 player) {
        players.remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
    }
}
