// Stand-in for Bukkit's scheduled task and the server's clock.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long now;
    private long next, period;

    /**
     * Returns no task and, unlike Bukkit, never throws when already scheduled.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = now + delay;
        this.period = period;
        tasks.add(this);
    }

    public static void tick(long ticks) {
        while (ticks-- > 0) {
            now++;
            for (BukkitRunnable task : tasks) if (task.next == now) { task.run(); task.next += task.period; }
        }
    }
}
