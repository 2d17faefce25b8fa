/*
 * Handles /youtube and /unyoutube, which broadcast to the whole server that a recording starts or
 * stops. Both need a player sender holding system.youtube and no arguments. They keep no state, so
 * the two commands can be run in any order or repeated.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Youtube implements CommandExecutor{

    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("youtube")){

            //PLAYER
            if (!(sender instanceof Player)) {
                sender.sendMessage(Main.prefix + "§4Error: You have to be a player to execute this command!");
                return true;
            }

                Player p = (Player) sender;

                // The permission is checked before the argument count, so a player without it sees
                // the permission error even with wrong arguments.
                if (!p.hasPermission("system.youtube")) {
                p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                return true;
                }

                //YOUTUBE
                if (args.length > 0) {
                    p.sendMessage(Main.prefix + "§cUse /yt, /youtube, /rec or /record");
                    return true;
                }

                //YOUTUBE
                if (args.length == 0) {

                    // The broadcast goes to the whole server and does not name the sender.
                    Bukkit.broadcastMessage(Main.prefix + "§7A §cYouTuber §7starts recording!");
                    return true;
                }
            }

        // Reached only for a different command name, since every youtube path returns first; it
        // mirrors that branch with the same permission.
        if (cmd.getName().equalsIgnoreCase("unyoutube")){

            //PLAYER
            if (!(sender instanceof Player)) {
                sender.sendMessage(Main.prefix + "§4Error: You have to be a player to execute this command!");
                return true;
            }

            Player p = (Player) sender;

            if (!p.hasPermission("system.youtube")) {
                p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                return true;
            }

            //UNYOUTUBE
            if (args.length > 0) {
                p.sendMessage(Main.prefix + "§cUse /unyt, /unyoutube, /unrec or /unrecord");
                return true;
            }

            //UNYOUTUBE
            if (args.length == 0) {

                Bukkit.broadcastMessage(Main.prefix + "§7A §cYouTuber §7stops recording!");
                return true;
            }
        }
        // Only a command name other than the two handled ones reaches this false.
        return false;
        }
    }
