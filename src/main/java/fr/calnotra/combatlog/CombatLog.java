/*
 * Tracks players who hit or are hit by another player and kills any of them who disconnect before
 * their combat timer runs out. Damage events between two players put both UUIDs into a shared map
 * of remaining seconds. A repeating task counts each entry down once per second, shows the time in
 * the action bar and drops the entry when it expires. The quit handler reads the same map to
 * decide whether to kill the leaving player.
 */
package fr.calnotra.combatlog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CombatLog extends JavaPlugin implements Listener {

    /**
     * Presence of a UUID in this map means the player is in combat; the value is the seconds left.
     */
    private final Map<UUID, Integer> combatTimers = new HashMap<>();
    private static final int COMBAT_COOLDOWN = 30;

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);

        // Gestion du compte à rebours
        new BukkitRunnable() {
            // Scheduled below to run on the main thread after 20 ticks and then every 20 ticks,
            // about once per second.
            @Override
            public void run() {
                // Loops over a copy so that entries can be removed inside the loop.
                for (UUID uuid : new HashMap<>(combatTimers).keySet()) {
                    Player player = Bukkit.getPlayer(uuid);
                    int timeLeft = combatTimers.get(uuid);

                    // From a fresh hit at 30, the bar shows 29 down to 1, and the entry is removed
                    // on the 30th run.
                    if (timeLeft <= 1) {
                        combatTimers.remove(uuid);
                        if (player != null) {
                            sendActionBar(player, ChatColor.GREEN + "Vous n'êtes plus en combat !");
                            player.sendMessage(ChatColor.GREEN + "Vous n'êtes plus en combat !");
                        }
                    } else {
                        combatTimers.put(uuid, timeLeft - 1);
                        if (player != null) {
                            sendActionBar(player, ChatColor.RED + "Combat: " + (timeLeft - 1) + "s " + ChatColor.WHITE + "| " + ChatColor.DARK_RED + "" + ChatColor.BOLD + "TU DÉCONNECTES TU MEURS");
                        }
                    }
                }
            }
        }.runTaskTimer(this, 20L, 20L);

        getLogger().info("CombatLog (Version Spigot/Paper) active !");
    }

    private void sendActionBar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
    }

    /**
     * MONITOR with ignoreCancelled means only damage left uncancelled by other listeners starts
     * combat; an arrow's damager is the arrow, not a Player.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onCombat(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            Player victim = (Player) event.getEntity();
            Player attacker = (Player) event.getDamager();
            startCombat(victim);
            startCombat(attacker);
        }
    }

    private void startCombat(Player player) {
        // Warns only on entering combat; later hits just reset the timer silently.
        if (!combatTimers.containsKey(player.getUniqueId())) {
            player.sendMessage(ChatColor.RED + "Vous êtes en combat ! Ne vous déconnectez pas.");
        }
        // On reset toujours à 30s à chaque coup donné ou reçu
        combatTimers.put(player.getUniqueId(), COMBAT_COOLDOWN);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (combatTimers.containsKey(player.getUniqueId())) {
            // The player is killed and removed before the broadcast, so the timer task never
            // messages them again.
            player.setHealth(0.0);
            combatTimers.remove(player.getUniqueId());
            Bukkit.broadcastMessage(ChatColor.DARK_RED + player.getName() + " s'est déconnecté en combat et a été éliminé !");
        }
    }
}
