// Stand-in for the Minecraft server and its Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Bukkit {
    public static final Map<String, Player> online = new HashMap<>();
    static final PluginManager manager = new PluginManager();

    public static class PluginManager {
        final List<Listener> listeners = new ArrayList<>();
        public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
        /**
         * Each annotated handler runs in whatever order reflection returns, and the annotation's
         * priority and ignoreCancelled are ignored, unlike Bukkit, which runs handlers by priority
         * from LOWEST to MONITOR.
         */
        public void callEvent(Object event) throws Exception {
            for (Listener listener : listeners)
                for (var m : listener.getClass().getMethods())
                    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
        }
    }

    public static PluginManager getPluginManager() { return manager; }

    public static Player getPlayer(UUID uuid) {
        for (Player player : online.values()) if (player.getUniqueId().equals(uuid)) return player;
        return null;
    }

    public static void broadcastMessage(String message) { online.values().forEach(p -> p.sendMessage(message)); }

    static Player join(String name) { return online.computeIfAbsent(name, Player::new); }

    public static void console(Scanner in) throws Exception {
        while (in.hasNext()) {
            String command = in.next();
            if (command.equals("wait")) BukkitRunnable.tick(in.nextLong() * 20);
            if (command.equals("hit")) manager.callEvent(new EntityDamageByEntityEvent(join(in.next()), join(in.next())));
            if (command.equals("quit")) {
                String name = in.next();
                manager.callEvent(new PlayerQuitEvent(join(name)));
                online.remove(name);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance()).onEnable();
        console(new Scanner(System.in));
    }
}
