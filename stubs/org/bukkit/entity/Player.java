// Stand-in for a Minecraft player: prints what it gets and keeps it for the tests.
package org.bukkit.entity;

import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class Player {
    private final String name;
    public final List<String> messages = new ArrayList<>();
    public double health = 20;

    public Player(String name) { this.name = name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public String getName() { return name; }
    public Player spigot() { return this; }
    public void sendMessage(ChatMessageType type, BaseComponent component) { sendMessage(type + " " + component.toLegacyText()); }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + ": " + message);
    }

    /**
     * Accepts any value, whereas Bukkit throws IllegalArgumentException outside zero to the
     * maximum health.
     */
    public void setHealth(double health) { System.out.println(name + ": health " + (this.health = health)); }
}
