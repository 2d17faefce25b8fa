// Stand-in for Bukkit 1.8.8's Scoreboard: its teams, and the one team each player is in.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {

    private final Map<String, Team> teams = new HashMap<String, Team>();
    final Map<Player, Team> playerTeams = new HashMap<Player, Team>();

    public Team registerNewTeam(String name) {
        Team team = new Team(this);
        // Replaces a team of the same name; Bukkit's throws for one.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team getPlayerTeam(Player player) {
        return playerTeams.get(player);
    }
}
