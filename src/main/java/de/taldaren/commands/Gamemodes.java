/*
 * Handles the gm command, mapping a first argument of 0, 1, 2 or 3 to survival, creative,
 * adventure or spectator mode. A player with one argument changes their own mode. With two
 * arguments the second names an online target, and the player also needs the others permission.
 * The console always needs both arguments. Each matching branch sends its confirmation before
 * applying the mode and then returns.
 */
package de.taldaren.commands;

import de.taldaren.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemodes implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("gm")) {
		
				if(sender instanceof Player) {
					
					Player p = (Player) sender;
					
				
					// The base permission gates every player form, including the targeted one,
					// which also checks system.gamemode.others further down.
					if(!p.hasPermission("system.gamemode")) {
						p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
						return true;
					}
					
					// Zero arguments and more than two arguments both get the usage text.
					if(args.length==0) {
						p.sendMessage(Main.prefix+"§cUse /gm <0|1|2|3> <Player>");
						return true;
					}
					
					if(args.length>2) {
						p.sendMessage(Main.prefix+"§cUse /gm <0|1|2|3> <Player>");
						return true;
					}
					if(args.length==1) {
					// Modes are matched by exact string, so inputs such as "01" or a mode name
					// match no branch. With one argument such input leaves this block, also fails
					// the two-argument check and reaches the final return false.
					if(args[0].equals("0")) {
						p.sendMessage(Main.prefix+"§7You are now in §cSurvival Mode!");
						p.setGameMode(GameMode.SURVIVAL);
						return true;
					}
					if(args[0].equals("1")) {
						p.sendMessage(Main.prefix+"§7You are now in §aCreative Mode!");
						p.setGameMode(GameMode.CREATIVE);
						return true;
					}
					if(args[0].equals("2")) {
						p.sendMessage(Main.prefix+"§7You are now in §4Adventure Mode!");
						p.setGameMode(GameMode.ADVENTURE);
						return true;
					}
					if(args[0].equals("3")) {
						p.sendMessage(Main.prefix+"§7You are now in §1Spectator Mode!");
						p.setGameMode(GameMode.SPECTATOR);
						return true;
					}
					}
					
					if(args.length==2) {
						// The others permission is checked before the player lookup, so without it
						// an unknown name still reports a permission error rather than not-found.
						if(!p.hasPermission("system.gamemode.others")) {
							p.sendMessage(Main.prefix+"§4Error: You don't have the permissions to do that!");
							return true;
						}
						
						// Null means no online player matched the name; the getPlayer call below
						// repeats the same lookup.
						if(Bukkit.getServer().getPlayer(args[1])==null) {
							p.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
							return true;
						}
						
						Player target = Bukkit.getPlayer(args[1]);
						
						if(args[0].equals("0")) {
							p.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §cSurvival Mode!");
							// When the lookup returns the sender's own Player object, the target
							// notice is skipped so self-targeting produces one message.
							if(target!=p) {
								target.sendMessage(Main.prefix+"§7"+p.getName()+" has set your Gamemode to §cSurvival Mode!");
							}
							target.setGameMode(GameMode.SURVIVAL);
							return true;
						}
						if(args[0].equals("1")) {
							p.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §aCreative Mode!");
							if(target!=p) {
								target.sendMessage(Main.prefix+"§7"+p.getName()+" has set your Gamemode to §aCreative Mode!");
							}
							target.setGameMode(GameMode.CREATIVE);
							return true;
						}
						if(args[0].equals("2")) {
							p.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §4Adventure Mode!");
							if(target!=p) {
								target.sendMessage(Main.prefix+"§7"+p.getName()+" has set your Gamemode to §4Adventure Mode!");
							}
							target.setGameMode(GameMode.ADVENTURE);
							return true;
						}
						if(args[0].equals("3")) {
							p.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §1Spectator Mode!");
							if(target!=p) {
								target.sendMessage(Main.prefix+"§7"+p.getName()+" has set your Gamemode to §1Spectator Mode!");
							}
							target.setGameMode(GameMode.SPECTATOR);
							return true;
						}
						
						
					}
					
				}
				else {
					// The console has no game mode of its own, so only the two-argument form is
					// acted on, and the target notices always name the console as the sender.
					if(args.length==2) {
						if(Bukkit.getServer().getPlayer(args[1])==null) {
							sender.sendMessage(Main.prefix+"§4Error: This player wasn't found!");
							return true;
						}
						
						Player target = Bukkit.getPlayer(args[1]);
						
						// Same mapping as the player form: 0 survival, 1 creative, 2 adventure, 3
						// spectator.
						if(args[0].equals("0")) {
							sender.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §cSurvival Mode!");
							target.sendMessage(Main.prefix+"§1Console §7has set your Gamemode to §cSurvival Mode!");
							target.setGameMode(GameMode.SURVIVAL);
							return true;
						}
						if(args[0].equals("1")) {
							sender.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §aCreative Mode!");
							target.sendMessage(Main.prefix+"§1Console §7has set your Gamemode to §aCreative Mode!");
							target.setGameMode(GameMode.CREATIVE);
							return true;
						}
						if(args[0].equals("2")) {
							sender.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §4Adventure Mode!");
							target.sendMessage(Main.prefix+"§1Console §7has set your Gamemode to §4Adventure Mode!");
							target.setGameMode(GameMode.ADVENTURE);
							return true;
						}
						if(args[0].equals("3")) {
							sender.sendMessage(Main.prefix+"§7You have set the Gamemode of "+target.getName()+" to §1Spectator Mode!");
							target.sendMessage(Main.prefix+"§1Console §7has set your Gamemode to §1Spectator Mode!");
							target.setGameMode(GameMode.SPECTATOR);
							return true;
						}
					}
					
					// Runs only when the count is not two; a two-argument call with an unknown
					// mode skips this and falls through to return false.
					if(args.length!=2) {
						sender.sendMessage(Main.prefix+"§cUse /gm <0|1|2|3> <Player>");
						return true;
					}
				}
			}
		return false;
	}

}
