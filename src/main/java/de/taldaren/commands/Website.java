/*
 * Answers the website command for players only. With no argument it sends the prefix plus the
 * config string at ServerSystem.Commands.Website, with its & colour codes turned into § codes; the
 * console gets an error and any argument gets a usage hint.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Website implements CommandExecutor {

    Main plugin;

    public Website(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("website")) {

            //PLAYER
            if (!(sender instanceof Player)) {
                sender.sendMessage(Main.prefix + "§4Error: You have to be a player to execute this command!");
                return true;
            }

                Player p = (Player) sender;

                //WEBSITE
                if (args.length > 0) {
                    p.sendMessage(Main.prefix + "§cUse /website!");
                    return true;
                }

                //WEBSITE
                if (args.length == 0) {

                    // The config is read on each call, so the text shown is whatever the loaded
                    // config holds at that moment; for example, '&6Site' is sent as '§6Site'.
                    p.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ServerSystem.Commands.Website")));
                    return true;
                }
            }
            return false;
        }
    }
