/*
 * Handles the god and ungod commands by adding a player's name to, or removing it from, the shared
 * goded list and telling the sender and the target. Only the list changes here; these methods do
 * not touch health or damage. Using either command on yourself needs system.god, and naming
 * another player needs system.god.others. The console must always name one online player.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class God implements CommandExecutor {
	Main plugin;
	
	/**
	 * Static, so one name list is shared by all instances and outlives any single executor.
	 * Entries are the names getName returned when the command ran.
	 */
	public static ArrayList<String> goded = new ArrayList<String>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("god")) {
			
			// Every path in the god branch returns, so control never falls through into the ungod
			// check below.
			if(sender instanceof Player) {
				
				Player p = (Player) sender;
				
				if(args.length>1) {
					p.sendMessage(Main.prefix+"§cUse /god <Player>");
					return true;
				}
				
				if(args.length==0) {
					
					if(p.hasPermission("system.god")) {
						p.sendMessage(Main.prefix+"§2You enabled the Godmode!");
						
						// Stores the name rather than the Player object, so later lookups compare
						// by String equality.
						goded.add(p.getName());
						return true;
					}
					else {
						p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
						return true;
					}
					
				}
				
				if(args.length==1) {
					if(p.hasPermission("system.god.others")) {
						
						if(Bukkit.getServer().getPlayer(args[0])==null) {
							p.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
							return true;
						}
						else {
							Player target = Bukkit.getPlayer(args[0]);
							// Self-targeting skips the target notice so the sender receives only
							// one message.
							if(target!=p) {
								target.sendMessage(Main.prefix+"§2"+p.getName()+"§2 enabled the Godmode for you!");
							}
							p.sendMessage(Main.prefix+"§2You enabled the Godmode for "+target.getName()+"!");
							goded.add(target.getName());
							return true;
						}
					}
					else {
						p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
						return true;
					}
				}
				
			}
			else {
				if(args.length!=1) {
					sender.sendMessage(Main.prefix+"§cUse /god <Player>");
					return true;
				}
				
				if(args.length==1) {
					// The console must name an online player; the name is looked up once to test
					// for null and once more to get the target.
					if(Bukkit.getServer().getPlayer(args[0])!=null) {
						Player target = Bukkit.getPlayer(args[0]);
						target.sendMessage(Main.prefix+"§1Console §2enabled the Godmode for you!");
						sender.sendMessage(Main.prefix+"§2You enabled the Godmode for "+target.getName()+"!");
						goded.add(target.getName());
						return true;
					}
					else {
						sender.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
						return true;
					}
				}
			}
			
		}
		
		
		// Mirrors god; if the name is not in the list, remove leaves the list unchanged and the
		// same success message is still sent.
		if(cmd.getName().equalsIgnoreCase("ungod")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
			if(args.length>1) {
				p.sendMessage(Main.prefix+"§cUse /ungod <Player>");
				return true;
			}
			
			if(args.length==0) {
				// Disabling your own godmode uses the same system.god permission as enabling it.
				if(p.hasPermission("system.god")) {
					p.sendMessage(Main.prefix+"§4You disabled the Godmode!");
					goded.remove(p.getName());
					return true;
				}
				else {
					p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
					return true;
				}
			}
			
			if(args.length==1) {
				if(p.hasPermission("system.god.others")) {
					if(Bukkit.getServer().getPlayer(args[0])!=null) {
						Player target = Bukkit.getPlayer(args[0]);
						if(target!=p)
						target.sendMessage(Main.prefix+"§4"+p.getName()+"§4 disabled the Godmode for you!");
						p.sendMessage(Main.prefix+"§4You disabled the Godmode for "+target.getName()+"!");
						goded.remove(target.getName());
						return true;
					}
					else {
						p.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
						return true;
					}
				}
				else {
					p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
					return true;
				}
			}
		}
		else { 
			if(args.length!=1) {
				sender.sendMessage(Main.prefix+"§cUse /ungod <Player>");
				return true;
			}
			
			if(args.length==1) {
				if(Bukkit.getServer().getPlayer(args[0])!=null) {
					Player target = Bukkit.getPlayer(args[0]);
					target.sendMessage(Main.prefix+"§1Console §4disabled the Godmode for you!");
					sender.sendMessage(Main.prefix+"§4You disabled the Godmode for "+target.getName()+"!");
					goded.remove(target.getName());
					return true;
				}
				else {
					sender.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
					return true;
				}
			}
		}
		}
		return false;
	}

}
