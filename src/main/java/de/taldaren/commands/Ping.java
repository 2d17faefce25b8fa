/*
 * Reports a player's latency as a colour-coded chat message, reading it from the server's internal
 * player handle; only players may run it, and it takes no arguments.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Ping implements CommandExecutor {

	

	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("ping")) {
			if(sender instanceof Player==false) {
				sender.sendMessage(Main.prefix+"§4Error: You have to be a player to execute this command!");
				return true;
			}
			
			Player p = (Player) sender;
			
			// The ping is read before the arguments are checked, so even a rejected call does the
			// lookup.
			int ping = getPing(p);
				
			if(args.length>0) {
				p.sendMessage(Main.prefix+"§cUse /ping");
				return true;
			}
			
			if(args.length==0) {
				// Up to 60 shows §a, up to 110 shows §e, anything higher shows §c. For example, 85
				// fails the first test and passes the second, so it shows §e.
				p.sendMessage(Main.prefix+"§2Your ping is: "+(ping<=60 ? "§a" : (ping<=110 ? "§e" : "§c"))+ping+"§2!");
				return true;
			}
		}
		return false;
	}
	
	public int getPing(Player p) {
		// Casts to the CraftBukkit v1_8_R3 player class and reads the ping field on its
		// server-side handle, so this only works when the sender is that implementation.
		return ((CraftPlayer) p).getHandle().ping;
	}

}
