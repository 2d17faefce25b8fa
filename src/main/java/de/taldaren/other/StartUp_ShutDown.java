/*
 * Prints a console banner when the plugin is switched on or off; start and stop share one layout
 * and differ only in colour and status line.
 */
package de.taldaren.other;

import org.bukkit.Bukkit;

public class StartUp_ShutDown {
    /**
     * Sends each line as its own console message; "§" prefixes are Minecraft legacy colour codes,
     * with §2 dark green for the frame and §5 dark purple for the tag.
     */
    public static void start() {
        // A single-space message acts as a blank separator line around the banner.
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§2#####################################");
        Bukkit.getConsoleSender().sendMessage("§2#           Server System!          #");
        Bukkit.getConsoleSender().sendMessage("§2#        Plugin by Samplecore       #");
        Bukkit.getConsoleSender().sendMessage("§2#####################################");
        Bukkit.getConsoleSender().sendMessage("§5[ServerSystem] §2ServerSystem has been activated!");
        Bukkit.getConsoleSender().sendMessage(" ");
            
      
    }
    
    /**
     * Mirrors start but uses §4 dark red to mark shutdown.
     */
    public static void stop() {
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§4#####################################");
        Bukkit.getConsoleSender().sendMessage("§4#           Server System!          #");
        Bukkit.getConsoleSender().sendMessage("§4#        Plugin by Samplecore       #");
        Bukkit.getConsoleSender().sendMessage("§4#####################################");
        Bukkit.getConsoleSender().sendMessage("§5[ServerSystem] §4ServerSystem has been disabled!");
        Bukkit.getConsoleSender().sendMessage(" ");

    }
}
