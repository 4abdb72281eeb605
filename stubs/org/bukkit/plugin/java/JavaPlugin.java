// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public class JavaPlugin {
    public void onEnable() {}

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
