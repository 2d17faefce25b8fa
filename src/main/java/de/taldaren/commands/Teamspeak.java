/*
 * Answers /teamspeak, for players only and with no arguments, by sending the prefix followed by
 * the text stored under ServerSystem.Commands.TS in the plugin's configuration, after translating
 * & colour codes.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teamspeak implements CommandExecutor {

    /**
     * Plugin instance from the constructor, used only to read its configuration; it is read on
     * each call rather than cached here.
     */
    Main plugin;

    public Teamspeak(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("teamspeak")) {

            //PLAYER
            if (!(sender instanceof Player)) {
                sender.sendMessage(Main.prefix + "§4Error: You have to be a player to execute this command!");
                return true;
            }

                Player p = (Player) sender;

                //TEAMSPEAK
                if (args.length > 0) {
                    p.sendMessage(Main.prefix + "§cUse /ts or /teamspeak!");
                    return true;
                }

                //TEAMSPEAK
                if (args.length == 0) {

                    // translateAlternateColorCodes turns & plus a colour code character into §, so
                    // a stored "&7Join us" arrives as "§7Join us".
                    p.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ServerSystem.Commands.TS")));
                    return true;
                }
            }
            // Reached only when the command name is not teamspeak.
            return false;
        }
    }
