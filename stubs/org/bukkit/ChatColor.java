// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor { RED, GREEN, WHITE, DARK_RED, BOLD }
