// Stand-in for Bukkit 1.8.8's Team: a prefix shown before its players' names in the tab list.
package org.bukkit.scoreboard;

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
        this.prefix = prefix;
    }

    /** A player is in one team of a scoreboard at a time. */
    public void addPlayer(Player player) {
        scoreboard.playerTeams.put(player, this);
    }
}
