// Stand-in for Bukkit 1.8.8's Player: a connected player's state; what it is sent is printed as its chat.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Player implements CommandSender, Entity {

    private final String name;
    private String displayName;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private boolean flying;
    private Scoreboard scoreboard;
    private final Set<Player> hidden = new HashSet<Player>();

    public Player(String name) {
        this.name = name;
        this.displayName = name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    /** Undeclared permissions, as Bukkit's default: an op has them, nobody else. */
    public boolean hasPermission(String permission) {
        // The argument is ignored; Bukkit also honours attached and declared permissions.
        return Bukkit.getServer().isOp(name);
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // No range check here; Bukkit throws when health is below zero or above the maximum.
        this.health = health;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public void setFlying(boolean flying) {
        // Bukkit throws when flying is turned on without allowed flight; this stub just stores it.
        this.flying = flying;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** A player always sees themself. */
    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player);
        }
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    /** The state that the console's "who" prints; the tab-list name carries the prefix of the player's team. */
    public String toString() {
        Team team = scoreboard == null ? null : scoreboard.getPlayerTeam(this);
        return name + ": display name " + displayName + "§r, tab-list " + (team == null ? "" : team.getPrefix()) + name
                + "§r, game mode " + gameMode + ", health " + health + ", food level " + foodLevel
                + ", allow-flight " + allowFlight + ", flying " + flying;
    }
}
