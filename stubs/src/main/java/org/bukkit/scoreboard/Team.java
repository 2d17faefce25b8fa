// Stand-in for Bukkit 1.8.8's Team: a prefix shown before its players' names in the tab list.
package org.bukkit.scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Team {

    private final Scoreboard scoreboard;
    private String prefix = "";

    Team(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        // Takes any prefix; Bukkit's rejects null and over-long ones.
        this.prefix = prefix;
    }

    /** A player is in one team of a scoreboard at a time. Scoreboards are the main thread's: elsewhere a change races it. */
    public void addPlayer(Player player) {
        if (!Bukkit.getServer().isPrimaryThread()) {
            throw new IllegalStateException("scoreboard changed off the main thread");
        }
        scoreboard.playerTeams.put(player, this);
    }
}
