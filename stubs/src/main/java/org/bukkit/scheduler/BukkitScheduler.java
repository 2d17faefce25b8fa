// Stand-in for Bukkit 1.8.8's BukkitScheduler: tasks handed in from any thread, run on the server's main thread
// at its next tick (here: once the console line in hand is done).
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

    public void runTask(JavaPlugin plugin, Runnable task) {
        // Ignores the plug-in; Bukkit's throws for a disabled one.
        tasks.add(task);
    }

    /** The main thread's tick: the tasks handed in, in that order, until none is left. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
