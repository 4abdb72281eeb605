/*
 * Enables the plugin once, then drives it through the stub console's scripted hit, wait and quit
 * commands and checks each player's chat lines and health. Players and scheduled tasks live in
 * static state that is shared across tests, so each test uses its own player names.
 */
package fr.calnotra.combatlog;

import static org.junit.Assert.*;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.*;

public class CombatLogTest {
    @BeforeClass
    public static void enable() { new CombatLog().onEnable(); }

    /**
     * Runs the script, then returns the named player from the shared online map, or null if that
     * name never joined.
     */
    static Player play(String commands, String name) throws Exception {
        Bukkit.console(new Scanner(commands));
        return Bukkit.online.get(name);
    }

    @Test
    public void tagAndCountdown() throws Exception {
        List<String> b = play("hit A B wait 10 hit B A wait 29", "B").messages;
        // a warning, then 39 countdown lines
        assertTrue(b.get(0).contains("Ne vous") && b.get(39).contains("Combat: 1s"));
        // A damager that is not a player hits B; one more second must still end the tag, at
        // message index 41.
        Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(new Object(), play("", "B")));
        assertTrue(play("wait 1", "B").messages.get(41).endsWith("plus en combat !"));
    }

    @Test
    public void combatLog() throws Exception {
        // C hits D, then C quits while tagged and D waits 30 seconds.
        Player c = play("hit C D", "C"), d = play("quit C wait 30", "D");
        assertTrue(d.messages.toString().contains("C s'est déconnecté en combat"));
        play("quit D", "D");
        assertEquals(0, c.health, 0);
        assertEquals(20, d.health, 0);
    }
}
