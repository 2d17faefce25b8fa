/*
 * Runs the heal command, which sets a player's health to 20.0 and food level to 20 and answers
 * with prefixed messages. A player may heal themselves with no argument (needs system.heal) or one
 * named online player (needs system.heal.others). The console may only heal one named player and
 * needs no permission. Every heal case returns true, so false, which makes the server send the
 * usage, is returned only when the command name is not heal.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("heal")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// Two or more names are refused first, so the checks below only ever see zero or
				// one argument.
				if(args.length>1) {
					p.sendMessage(Main.prefix+"§cUse /heal <Player>");
					return true;
				}
				
				if(args.length==0) {
					if(p.hasPermission("system.heal")) {
						p.sendMessage(Main.prefix+"§2You healed yourself!");
						p.setHealth(20.0);
						p.setFoodLevel(20);
						return true;
					}
					else {
						p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
						return true;
					}
				}
				if(args.length==1) {
					if(p.hasPermission("system.heal.others")) {
						if(Bukkit.getServer().getPlayer(args[0])!=null) {
							Player target = Bukkit.getPlayer(args[0]);
							target.setHealth(20.0);
							target.setFoodLevel(20);
							// Reference comparison: a player who names themselves is healed but
							// gets only the confirmation, not the healed-by notice.
							if(target!=p)
							target.sendMessage(Main.prefix+"§2You have been healed by "+p.getName());
							p.sendMessage(Main.prefix+"§2You healed "+target.getName());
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
				if(args.length==1) {
					if(Bukkit.getServer().getPlayer(args[0])!=null) {
						Player target = Bukkit.getPlayer(args[0]);
						target.setHealth(20.0);
						target.setFoodLevel(20);
						target.sendMessage(Main.prefix+"§2You have been healed by the §1Console");
						sender.sendMessage(Main.prefix+"§2You healed "+target.getName());
					return true;
					}
					else {
						sender.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
						return true;
					}
				}
				// Any argument count other than one from the console, zero included, gets the
				// usage hint.
				if(args.length!=1) {
					sender.sendMessage(Main.prefix+"§cUse /heal <Player>");
					return true;
				}
			}
		}
		return false;
	}

}
