/*
 * Handles /spectate and /unspectate. Spectating hides a player from every online player, records
 * their name in spec and turns on flight; unspectating shows them again, drops the name and turns
 * flight off. A player may act on themselves with system.spectate, or on any online player named
 * in the single argument with system.spectate.others. The console has no permission check but must
 * always name a player. Both commands go through the one onCommand, which picks the branch by the
 * command's registered name and returns true on every path it handles.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Spectate implements CommandExecutor, Listener {

    /**
     * Names of players currently put into spectator mode. It is public and static, so there is one
     * list for the whole class, and it holds names rather than Player objects. Nothing checks for
     * an existing entry before adding, so spectating the same player twice lists the name twice,
     * while each unspectate removes only the first match.
     */
    public static ArrayList<String> spec = new ArrayList<String>();

    /**
     * Every path inside a recognised command name returns true. The final false is reached only
     * for a command name other than spectate or unspectate, and Bukkit answers that with the
     * command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("spectate")) {

            //PLAYER
            if (sender instanceof Player) {
                Player p = (Player) sender;


                //SPECTATE - ERROR : Too many arguments
                if (args.length > 1) {
                    p.sendMessage(Main.prefix + "§cUse /spectate <Player> or /spec <Player");
                    return true;
                }


                //SPECTATE - Own player
                if (args.length == 0) {
                    if (p.hasPermission("system.spectate")) {

                        p.sendMessage("§7Your are now §2in §7the Spectator mode!");
                        // Only players online at this moment get the hide call. The spectator is
                        // also in this collection, so hidePlayer is called on them with themselves
                        // as the argument.
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.hidePlayer(p);
                        }
                        spec.add(p.getName());
                        // Flight is allowed first because setFlying(true) is rejected for a player
                        // who may not fly.
                        p.getPlayer().setAllowFlight(true);
                        p.getPlayer().setFlying(true);
                        return true;


                    } else {
                        p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                        return true;
                    }
                }


                //SPECTATE <Player> - SUCCESS : All arguments are given
                if (args.length == 1) {
                    // Naming yourself still needs system.spectate.others here, since this branch
                    // is chosen by the argument count, not by who the target is.
                    if (p.hasPermission("system.spectate.others")) {

                        // A null result means no online player matched the name, which leads to
                        // the not-found message with no change to anyone.
                        if (Bukkit.getServer().getPlayer(args[0]) != null) {

                            Player target = Bukkit.getPlayer(args[0]);
                            // This compares object references. When a player names themselves,
                            // only the sender message below is sent, so they are not told twice.
                            if (target != p) {
                                target.sendMessage(Main.prefix + "§7" + p.getName() + " §2added §7you to the Spectator Mode!");
                            }

                            p.sendMessage("§7You §2added §7" + target.getName() + " to the Spectator mode!");
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.hidePlayer(target);
                            }
                            spec.add(target.getName());
                            target.getPlayer().setAllowFlight(true);
                            target.getPlayer().setFlying(true);
                            return true;


                        } else {

                            p.sendMessage(Main.prefix + "§4Error: This player wasn't found!");
                            return true;
                        }

                    } else {
                        p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                        return true;
                    }
                }


            } else {

                //CONSOLE
                //SPECTATE <Player> - ERROR : Wrong number of arguments
                if (args.length != 1) {
                    sender.sendMessage(Main.prefix + "§cUse /spectate <Player> or /spec <Player");
                    return true;
                }

                //SPECTATE <Player> - SUCCESS : All arguments are given
                if (args.length == 1) {

                    if (Bukkit.getServer().getPlayer(args[0]) != null) {

                        Player target = Bukkit.getPlayer(args[0]);

                        // Unlike the player branch, the target is always messaged here, because
                        // the console can never be the target.
                        target.sendMessage(Main.prefix + "§1Console §2added §7you to the Spectator Mode!");
                        sender.sendMessage("§7You §2added §7" + target.getName() + " to the Spectator mode!");
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.hidePlayer(target);
                        }
                        spec.add(target.getName());
                        target.getPlayer().setAllowFlight(true);
                        target.getPlayer().setFlying(true);
                        return true;


                    } else {

                        sender.sendMessage(Main.prefix + "§4Error: This player wasn't found!");
                        return true;
                    }
                }
            }
        }
        // Reached only when the name is not spectate, since every spectate path has already
        // returned. It mirrors that branch but uses showPlayer, removes the name and switches
        // flight off.
        if (cmd.getName().equalsIgnoreCase("unspectate")) {

            //PLAYER
            if (sender instanceof Player) {
                Player p = (Player) sender;


                //UNSPECTATE - ERROR : Too many arguments
                if (args.length > 1) {
                    p.sendMessage(Main.prefix + "§cUse /unspectate <Player> or /unspec <Player");
                    return true;
                }


                //UNSPECTATE - Own player
                if (args.length == 0) {
                    // Leaving spectator mode for yourself uses the same system.spectate permission
                    // as entering it.
                    if (p.hasPermission("system.spectate")) {

                        p.sendMessage("§7Your are now §cout §7of the Spectator mode!");
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.showPlayer(p);
                        }
                        // If the name is not in spec, remove leaves the list unchanged and the
                        // player is still shown and grounded, so unspectate also works on someone
                        // who never spectated.
                        spec.remove(p.getName());
                        p.getPlayer().setAllowFlight(false);
                        p.getPlayer().setFlying(false);
                        return true;


                    } else {
                        p.sendMessage(Main.prefix + "§4Error: You don't have the permissions to do that!");
                        return true;
                    }
                }


                //UNSPECTATE <Player> - SUCCESS : All arguments are given
                if (args.length == 1) {
                    if (p.hasPermission("system.spectate.others")) {

                        if (Bukkit.getServer().getPlayer(args[0]) != null) {

                            Player target = Bukkit.getPlayer(args[0]);
                            if (target != p) {
                                target.sendMessage(Main.prefix + "§7" + p.getName() + " §cremoved §7you from the Spectator Mode!");

                            }

                            p.sendMessage("§7You §cremoved §7" + target.getName() + " from the Spectator mode!");
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.showPlayer(target);
                            }
                            spec.remove(target.getName());
                            target.getPlayer().setAllowFlight(false);
                            target.getPlayer().setFlying(false);
                            return true;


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
                //UNSPECTATE <Player> - ERROR : Wrong number of arguments
                if (args.length != 1) {
                    sender.sendMessage(Main.prefix + "§cUse /unspectate <Player> or /unspec <Player");
                    return true;
                }

                //UNSPECTATE <Player> - SUCCESS : All arguments are given
                if (args.length == 1) {

                    if (Bukkit.getServer().getPlayer(args[0]) != null) {

                        Player target = Bukkit.getPlayer(args[0]);

                        target.sendMessage(Main.prefix + "§1Console §cremoved §7you from the Spectator Mode!");

                        sender.sendMessage("§7You §cremoved §7" + target.getName() + " from the Spectator mode!");
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.showPlayer(target);
                        }
                        spec.remove(target.getName());
                        target.getPlayer().setAllowFlight(false);
                        target.getPlayer().setFlying(false);
                        return true;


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
