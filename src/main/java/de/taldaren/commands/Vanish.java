/*
 * Toggles whether a player is hidden from everyone online. /vanish with no argument flips the
 * sender, with one argument it flips the named player, and the console must always name one.
 * Membership in the vanished list decides the direction of each toggle: absent means hide and add,
 * present means show and remove. The list lives in this executor instance, so every call through
 * the same registered object shares it, and a new instance starts empty.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor {

    /**
     * Holds Player objects rather than names, and contains and remove compare them with
     * Player.equals. No other code in this class clears it, so an entry stays until the same
     * player is toggled back.
     */
    ArrayList<Player> vanished = new ArrayList<Player>();


    /**
     * Every handled path returns true; only an unrecognised command name yields false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("vanish")) {

            //PLAYER
            if (sender instanceof Player) {
                Player p = (Player) sender;


                //VANISH - ERROR : Too many arguments
                if (args.length > 1) {
                    p.sendMessage(Main.prefix + "§cUse /vanish <Player> or /v <Player>");
                    return true;
                }


                //VANISH - Own player
                if (args.length == 0) {
                    if (p.hasPermission("system.vanish")) {

                        // For example, a player not in the list who runs /vanish is hidden and
                        // added; running it again finds them, shows them to everyone and removes
                        // them.
                        if (!vanished.contains(p)) {

                            // The hide reaches only players online right now; this class does
                            // nothing for players who join later.
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.hidePlayer(p);
                            }

                            // Here the player is hidden before the confirmation, while the
                            // unvanish path sends its message first and shows the player
                            // afterwards; either order leaves the same end state.
                            p.sendMessage(Main.prefix + "§7Your are now §2vanished §7!");
                            vanished.add(p);
                            return true;


                        } else {

                            p.sendMessage(Main.prefix + "§7Your are now §4unvanished §7!");
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.showPlayer(p);
                            }

                            vanished.remove(p);
                            return true;
                        }


                    } else {
                        p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                        return true;
                    }
                }


                //VANISH <Player> - SUCCESS : All arguments are given
                if (args.length == 1) {
                    // Targeting by name needs system.vanish.others, even when the name is the
                    // sender's own.
                    if (p.hasPermission("system.vanish.others")) {

                        if (Bukkit.getServer().getPlayer(args[0]) != null) {

                            Player target = Bukkit.getPlayer(args[0]);
                            //HIDE
                            if (!vanished.contains(target)) {
                                for (Player players : Bukkit.getOnlinePlayers()) {
                                    players.hidePlayer(target);
                                }

                                // This is a reference comparison, so a sender toggling themselves
                                // gets only the sender message below.
                                if (target != p) {
                                    target.sendMessage(Main.prefix + "§7" + p.getName() + "§2enabled §7vanish for you!");
                                }

                                p.sendMessage(Main.prefix + "§7You §2enabled §7vanish for " + target.getName() + "!");
                                vanished.add(target);
                                return true;

                                //UNHIDE
                            } else {
                                if (target != p) {
                                    target.sendMessage(Main.prefix + "§7" + p.getName() + "§cdisabled §7vanish for you!");
                                }

                                p.sendMessage(Main.prefix + "§7You §cdisabled §7vanish for " + target.getName() + "!");
                                for (Player players : Bukkit.getOnlinePlayers()) {
                                    players.showPlayer(target);
                                }
                                vanished.remove(target);
                                return true;
                            }


                        } else {

                            p.sendMessage(Main.prefix + "§4Error: This player wasn't found!");
                            return true;
                        }

                    } else {
                        p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                        return true;
                    }
                }

                //CONSOLE
            } else {

                //VANISH <Player> - ERROR : Wrong number of arguments
                if (args.length != 1) {
                    sender.sendMessage(Main.prefix + "§cUse /vanish <Player> or /v <Player>");
                    return true;
                }

                //VANISH <Player> - SUCCESS : All arguments are given
                if (args.length == 1) {

                    if (Bukkit.getServer().getPlayer(args[0]) != null) {

                        Player target = Bukkit.getPlayer(args[0]);
                        //HIDE
                        if (!vanished.contains(target)) {
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.hidePlayer(target);
                            }


                            target.sendMessage(Main.prefix + "§1Console §2enabled §7vanish for you!");

                            sender.sendMessage(Main.prefix + "§7You §2enabled §7vanish for " + target.getName() + "!");
                            vanished.add(target);

                            return true;
                            //UNHIDE
                        } else {

                            target.sendMessage(Main.prefix + "§1Console §cdisabled §7vanish for you!");

                            sender.sendMessage(Main.prefix + "§7You §cdisabled §7vanish for " + target.getName() + "!");
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.showPlayer(target);
                            }
                            vanished.remove(target);


                            return true;
                        }


                    } else {

                        sender.sendMessage(Main.prefix + "§4Error: This player wasn't found!");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
