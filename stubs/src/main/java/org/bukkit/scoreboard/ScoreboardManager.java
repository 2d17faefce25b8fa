// Stand-in for Bukkit 1.8.8's ScoreboardManager.
package org.bukkit.scoreboard;

public class ScoreboardManager {

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
