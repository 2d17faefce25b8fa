/*
 * Handles the fly command by switching flight on or off for the sender or for a named online
 * player. Whether a player counts as flying is decided by membership in flyenabled, not by the
 * player's current flight flag. A player who is not in the list gets flight allowed and switched
 * on and is added to it. A player who is in the list gets flight switched off and is removed.
 * Players need system.fly for themselves and system.fly.others for a target, and the console must
 * always name a target.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {
	/**
	 * Toggle record of Player objects, kept per executor instance; contains and remove compare
	 * entries with the Player's equals.
	 */
	ArrayList<Player> flyenabled = new ArrayList<Player>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("fly")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				
				// More than one argument is rejected before any permission check, so players
				// without permission see the usage text too.
				if(args.length>1) {
					p.sendMessage(Main.prefix+"§cUse /fly <Player>");
					return true;
				}
				
				if(args.length==0) {
					if(p.hasPermission("system.fly")) {
						if(!flyenabled.contains(p)) {
							// Flight must be allowed before setFlying(true), because Bukkit
							// refuses to put a player into flight while allowFlight is false.
							p.getPlayer().setAllowFlight(true);
							p.getPlayer().setFlying(true);
							p.sendMessage(Main.prefix+"§2You enabled the Flymode!");
							flyenabled.add(p);
						}
						else {
							p.getPlayer().setAllowFlight(false);
							p.getPlayer().setFlying(false);
							p.sendMessage(Main.prefix+"§cYou disabled the Flymode!");
							flyenabled.remove(p);
						}
					}
					else {
						p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
						return true;
					}
				}
				
				if(args.length==1) {
					if(p.hasPermission("system.fly.others")) {
						
						// getPlayer finds an online player by name and returns null when nothing
						// matches; the next line repeats the same lookup to get the target.
						if (Bukkit.getServer().getPlayer(args[0]) == null) {
							sender.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
							return true;
						} else {
							Player target = Bukkit.getPlayer(args[0]);
							if(!flyenabled.contains(target)) {
								target.getPlayer().setAllowFlight(true);
								target.getPlayer().setFlying(true);
								// When players name themselves, the target notice is skipped so
								// they get only the sender message.
								if(target!=p)
								target.sendMessage(Main.prefix+"§2"+p.getName()+"§2 enabled the Flymode for you!");
								p.sendMessage(Main.prefix+"§2You enabled the Flymode for "+target.getName()+"!");
								flyenabled.add(target);
							}
							else {
								target.getPlayer().setAllowFlight(false);
								target.getPlayer().setFlying(false);
								if(target!=p)
								target.sendMessage(Main.prefix+"§c"+p.getName()+"§c disabled the Flymode for you!");
								p.sendMessage(Main.prefix+"§cYou disabled the Flymode for "+target.getName()+"!");
								flyenabled.remove(target);
							}
						}
					}
					
					else {
						p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
						return true;
					}
				}
			}
			else {
				// The console has no flight state of its own, so exactly one target argument is
				// required.
				if(args.length != 1) {
					sender.sendMessage(Main.prefix+"§cUse /fly <Player>");
					return true;
				}
				
				if(args.length==1) {
					if (Bukkit.getServer().getPlayer(args[0]) == null) {
						sender.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
						return true;
					} else {
						Player target = Bukkit.getPlayer(args[0]);
						if(!flyenabled.contains(target)) {
							target.getPlayer().setAllowFlight(true);
							target.getPlayer().setFlying(true);
							
							target.sendMessage(Main.prefix+"§1Console §2enabled the Flymode for you!");
							sender.sendMessage(Main.prefix+"§2You enabled the Flymode for "+target.getName()+"!");
							
							flyenabled.add(target);
						}
						else {
							target.getPlayer().setAllowFlight(false);
							target.getPlayer().setFlying(false);

							target.sendMessage(Main.prefix+"§1Console §4disabled the Flymode for you!");
							sender.sendMessage(Main.prefix+"§cYou disabled the Flymode for "+target.getName()+"!");
							
							flyenabled.remove(target);
						}
						return true;
					}
				}
			}
		}
		return false;
	}

}
