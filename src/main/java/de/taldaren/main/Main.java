/*
 * Runs a server plugin that sets up its configuration, rank-based tab list teams, chat formats,
 * join, leave and welcome messages, and the tab list header and footer. It also blocks damage and
 * hunger for players listed by the god and spectate commands. onEnable fixes the order: the config
 * is written first, then the scoreboard teams are built from it, then commands and this listener
 * are registered. Each join, and each chat message on the next tick, looks up the player's rank
 * group in PermissionsEx, puts them on the matching team and hands the shared scoreboard to all
 * online players. Rank names, prefixes and message templates all come from the config keys
 * defaulted in createConfig.
 */
package de.taldaren.main;

import de.taldaren.commands.Fly;
import de.taldaren.commands.Gamemodes;
import de.taldaren.commands.God;
import de.taldaren.commands.Heal;
import de.taldaren.commands.Kill;
import de.taldaren.commands.Ping;
import de.taldaren.commands.Spectate;
import de.taldaren.commands.Teamspeak;
import de.taldaren.commands.Vanish;
import de.taldaren.commands.Website;
import de.taldaren.commands.Youtube;
import de.taldaren.other.StartUp_ShutDown;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Shared scoreboard holding the eleven rank teams; it is null until loadTablist runs, so
	 * setPrefix must not be called before that.
	 */
	Scoreboard sb;
	
	StartUp_ShutDown upDown = new StartUp_ShutDown();
	/**
	 * Already in section-sign colour form, so unlike the config strings it needs no '&'
	 * translation.
	 */
	public static String prefix = "§7[§2ServerSystem§7] ";
	
	/**
	 * The order matters: loadTablist reads the tablist prefixes, so the config and its defaults
	 * must be in place first, and events are registered only after the scoreboard exists.
	 */
	public void onEnable() {
		
		createConfig();
		loadTablist();
		registerCommands();
		registerEvents();
		StartUp_ShutDown.start();
		
	}
	
	public void onDisable() {
		
		StartUp_ShutDown.stop();
		
	}
	
	/**
	 * Each name must be declared in the plugin description, or getCommand returns null and
	 * enabling fails here. Paired commands such as god and ungod get separate executor instances,
	 * so they share nothing through instance fields.
	 */
	public void registerCommands() {
		
		getCommand("gm").setExecutor(new Gamemodes());
		getCommand("teamspeak").setExecutor(new Teamspeak(this));
		getCommand("website").setExecutor(new Website(this));
		getCommand("spectate").setExecutor(new Spectate());
		getCommand("unspectate").setExecutor(new Spectate());
		getCommand("heal").setExecutor(new Heal());
		getCommand("kill").setExecutor(new Kill());
		getCommand("youtube").setExecutor(new Youtube());
		getCommand("unyoutube").setExecutor(new Youtube());
		getCommand("vanish").setExecutor(new Vanish());
		getCommand("fly").setExecutor(new Fly());
		getCommand("god").setExecutor(new God());
		getCommand("ungod").setExecutor(new God());
		getCommand("ping").setExecutor(new Ping());
		
	}
	
	public void registerEvents() {
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	/**
	 * Builds the default config tree: ten rank group names, matching tablist and chat prefixes
	 * with a fallback for players in no listed group, two command texts, three player messages and
	 * the tab list header and footer.
	 */
	private void createConfig() {
		
		// Reads the file from disk first so values the admin has already edited take precedence
		// over the defaults added below.
		reloadConfig();
		getConfig().options().header("Please read the Advices on SpigotMC before editing the Config!");
	
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank1", "Owner");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank2", "Admin");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank3", "Dev");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank4", "SrMod");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank5", "Mod");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank6", "Sup");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank7", "YT");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank8", "Hero");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank9", "Master");
		getConfig().addDefault("ServerSystem.PermissionsEx.Ranks.Rank10", "Premium");
		
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix1", "&4Owner &7| &4");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix2", "&4Admin &7| &4");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix3", "&bDev &7| &b");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix4", "&cSrMod &7| &c");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix5", "&cMod &7| &c");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix6", "&1Sup &7| &1");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix7", "&eYT &7| &e");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix8", "&dHero &7| &d");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix9", "&dMaster &7| &d");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.Prefix10", "&6Premium &7| &6");
		getConfig().addDefault("ServerSystem.Prefixes.Tablist.PrefixDefault", "&7");
		
		// In chat templates %p is the player name and %m is the message text; onChat fills both
		// in.
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix1", "&4Owner &7| &4%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix2", "&4Admin &7| &4%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix3", "&bDev &7| &b%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix4", "&cSrMod &7| &c%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix5", "&cMod &7| &c%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix6", "&1Sup &7| &1%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix7", "&eYT &7| &e%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix8", "&dHero &7| &d%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix9", "&dMaster &7| &d%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.Prefix10", "&6Premium &7| &6%p > %m");
		getConfig().addDefault("ServerSystem.Prefixes.Chat.PrefixDefault", "&7 %p %m >");
		
		getConfig().addDefault("ServerSystem.Commands.TS", "&4 This is our TS: &5ts3.your-domain.com");
		getConfig().addDefault("ServerSystem.Commands.Website", "&6This is our Website: &4your-domain.com");
		
		// Message placeholders: %p is the plain name, %dp is the display name (which carries the
		// rank prefix), and %s is the server name.
		getConfig().addDefault("ServerSystem.Messages.Welcome", "&6Welcome on &4%s &6%p!");
		getConfig().addDefault("ServerSystem.Messages.Join", "&6%dp &2joined &6the server!");
		getConfig().addDefault("ServerSystem.Messages.Leave", "&6%dp &4left &6the server!");
		
		getConfig().addDefault("ServerSystem.Tablist.Header", "&6Welcome on YourCommunity! \n&4Have Fun!");
		getConfig().addDefault("ServerSystem.Tablist.Footer", "&7Visit our Website: \n&2www.yourwebsite.com");
		
		
		
		// With copyDefaults on, saveConfig writes any missing keys into the file and leaves the
		// existing ones unchanged, so a fresh install gets a complete file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	
	
	/**
	 * Creates a fresh scoreboard with one team per rank plus a default team, and gives each team
	 * its colour-translated tablist prefix from the config.
	 */
	public void loadTablist() {
		
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// Every team name starts with a zero-padded number, so comparing names as strings keeps
		// rank order: "0009Rank10" sorts before "0010Default", while plain "Rank10" would sort
		// before "Rank2".
		sb.registerNewTeam("0000Rank1");
		sb.registerNewTeam("0001Rank2");
		sb.registerNewTeam("0002Rank3");
		sb.registerNewTeam("0003Rank4");
		sb.registerNewTeam("0004Rank5");
		sb.registerNewTeam("0005Rank6");
		sb.registerNewTeam("0006Rank7");
		sb.registerNewTeam("0007Rank8");
		sb.registerNewTeam("0008Rank9");
		sb.registerNewTeam("0009Rank10");
		sb.registerNewTeam("0010Default");
		
		// Bukkit 1.8 rejects team prefixes longer than 16 characters; the default Premium prefix
		// becomes "§6Premium §7| §6", exactly 16, so longer edits make enabling fail here.
		sb.getTeam("0000Rank1").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix1")));
		sb.getTeam("0001Rank2").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix2")));
		sb.getTeam("0002Rank3").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix3")));
		sb.getTeam("0003Rank4").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix4")));
		sb.getTeam("0004Rank5").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix5")));
		sb.getTeam("0005Rank6").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix6")));
		sb.getTeam("0006Rank7").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix7")));
		sb.getTeam("0007Rank8").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix8")));
		sb.getTeam("0008Rank9").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix9")));
		sb.getTeam("0009Rank10").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.Prefix10")));
		sb.getTeam("0010Default").setPrefix(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Tablist.PrefixDefault")));
		
	}
	
	/**
	 * Picks the player's team from the first rank group they belong to, checked from Rank1 down to
	 * Rank10. A player in both the Rank2 and the Rank5 groups goes to "0001Rank2", and anyone in
	 * none of the ten goes to "0010Default".
	 */
	public void setPrefix(Player p) {
		
		String team = "";
		
		if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank1"))) {
		  team = "0000Rank1";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank2"))) {
		  team = "0001Rank2";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank3"))) {
		  team = "0002Rank3";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank4"))) {
		  team = "0003Rank4";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank5"))) {
		  team = "0004Rank5";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank6"))) {
		  team = "0005Rank6";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank7"))) {
		  team = "0006Rank7";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank8"))) {
		  team = "0007Rank8";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank9"))) {
		  team = "0008Rank9";
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank10"))) {
		  team = "0009Rank10";
		} else {
		  team = "0010Default";
		}
		
		
		// The display name is the team's colour prefix followed by the plain name; join, leave and
		// other messages read it through %dp.
		sb.getTeam(team).addPlayer(p);
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
		
		// Assigns the shared scoreboard to every online player each time, so players who are
		// already online see the newcomer's team and the newcomer sees everyone else's.
		for (Player all : Bukkit.getOnlinePlayers()) { all.setScoreboard(sb); }
		
	}
	
	/**
	 * Sends one player the tab list header and footer as a raw 1.8 packet, using the NMS classes
	 * for this exact server version.
	 */
	public void sendTab(Player p, String header, String footer) {
		
		// Each text is wrapped into a minimal JSON chat component holding a single "text" field,
		// so the strings go in as they are and without escaping.
		IChatBaseComponent tabHead = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}");
		IChatBaseComponent tabFoot = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}");
		
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(tabHead);
		
		try {
			
			// the footer has no constructor parameter, so it is set on the private field directly
			Field f = packet.getClass().getDeclaredField("b");
			f.setAccessible(true);
			f.set(packet,  tabFoot);
			
		} catch(Exception e) {
			
			// If the field lookup or the write fails, the stack trace is printed and the finally
			// block still sends the packet, so the player gets the header with no footer.
			e.printStackTrace();
			
		} finally {
			
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
			
		}
		
	}
	
	/**
	 * setPrefix runs before the messages are built so that %dp already includes the rank prefix.
	 * The tab list header and footer are sent last, once the player has a connection to receive
	 * the packet.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		setPrefix(e.getPlayer());
		
		// A missing key or one set to null turns off the join message change, and the server's own
		// join message stays.
		if(getConfig().getString("ServerSystem.Messages.Join") != null) {
			
			String joinMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Messages.Join"));
			joinMessage = joinMessage.replace("%p", e.getPlayer().getName());
			// %p is replaced before %dp, and since "%dp" does not contain "%p" as text, the two
			// placeholders do not interfere.
			joinMessage = joinMessage.replace("%dp", e.getPlayer().getDisplayName());
			joinMessage = joinMessage.replace("%s", getServer().getServerName());
			
			e.setJoinMessage(joinMessage);
			
		}
		
	    if(getConfig().getString("ServerSystem.Messages.Welcome") != null) {
			
			String welcomeMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Messages.Welcome"));
			welcomeMessage = welcomeMessage.replace("%p", e.getPlayer().getName());
			welcomeMessage = welcomeMessage.replace("%dp", e.getPlayer().getDisplayName());
			welcomeMessage = welcomeMessage.replace("%s", getServer().getServerName());
			
			p.sendMessage(welcomeMessage);
			
		}
		
	    // Unlike the messages above, header and footer are read with no null check.
	    sendTab(e.getPlayer(), ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Tablist.Header")), ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Tablist.Footer")));
	    	
	}
	
	/**
	 * Same template handling as the join message; the display name still carries the prefix set
	 * when the player joined.
	 */
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		
		if(getConfig().getString("ServerSystem.Messages.Leave") != null) {
			
			String disconnectMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Messages.Leave"));
			disconnectMessage = disconnectMessage.replace("%p", e.getPlayer().getName());
			disconnectMessage = disconnectMessage.replace("%dp", e.getPlayer().getDisplayName());
			disconnectMessage = disconnectMessage.replace("%s", getServer().getServerName());

			e.setQuitMessage(disconnectMessage);
			
		}
		
	}
	
	/**
	 * The chat format is chosen from the PermissionsEx groups directly, not from the scoreboard
	 * team, so it reflects group changes at once, while the team changes only when the scheduled
	 * setPrefix runs.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		// chat comes off the main thread, so the scoreboard is changed on it at the next tick
		Bukkit.getScheduler().runTask(this, () -> setPrefix(e.getPlayer()));
		Player p = e.getPlayer();
		
	    String Nachricht = e.getMessage();
	    
	    // the message ends up in the chat format string, where a bare '%' is invalid
	    Nachricht = Nachricht.replace("%", "percent");
	    
		// All eleven templates are filled in on every message, even though only one is used.
		String message1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix1"));
		message1 = message1.replace("%p", e.getPlayer().getName());
		message1 = message1.replace("%m", Nachricht);
		
		
		String message2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix2"));
		message2 = message2.replace("%p", e.getPlayer().getName());
		message2 = message2.replace("%m", Nachricht);
		
		String message3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix3"));
		message3 = message3.replace("%p", e.getPlayer().getName());
		message3 = message3.replace("%m", Nachricht);
		
		String message4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix4"));
		message4 = message4.replace("%p", e.getPlayer().getName());
		message4 = message4.replace("%m", Nachricht);
		
		String message5 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix5"));
		message5 = message5.replace("%p", e.getPlayer().getName());
		message5 = message5.replace("%m", Nachricht);
		
		String message6 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix6"));
		message6 = message6.replace("%p", e.getPlayer().getName());
		message6 = message6.replace("%m", Nachricht);
		
		String message7 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix7"));
		message7 = message7.replace("%p", e.getPlayer().getName());
		message7 = message7.replace("%m", Nachricht);
		
		String message8 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix8"));
		message8 = message8.replace("%p", e.getPlayer().getName());
		message8 = message8.replace("%m", Nachricht);
		
		String message9 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix9"));
		message9 = message9.replace("%p", e.getPlayer().getName());
		message9 = message9.replace("%m", Nachricht);
		
		String message10 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.Prefix10"));
		message10 = message10.replace("%p", e.getPlayer().getName());
		message10 = message10.replace("%m", Nachricht);
		
		
		String messageDef = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ServerSystem.Prefixes.Chat.PrefixDefault"));
		messageDef = messageDef.replace("%p", e.getPlayer().getName());
		messageDef = messageDef.replace("%m", Nachricht);
		
		
		// The format already contains the finished message, so Bukkit's own name and message
		// arguments to the format are not used. Groups are checked in the same Rank1-to-Rank10
		// order as setPrefix, so a player ends up with matching tab list and chat prefixes.
		if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank1"))) {
					
			e.setFormat(message1);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank2"))) {
					
			e.setFormat(message2);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank3"))) {
					
			e.setFormat(message3);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank4"))) {
					
			e.setFormat(message4);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank5"))) {
					
			e.setFormat(message5);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank6"))) {
					
			e.setFormat(message6);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank7"))) {
					
			e.setFormat(message7);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank8"))) {
					
			e.setFormat(message8);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank9"))) {
					
			e.setFormat(message9);
						
		} else if(PermissionsEx.getUser(p).inGroup(getConfig().getString("ServerSystem.PermissionsEx.Ranks.Rank10"))) {
					
			e.setFormat(message10);
						
		} else {
					
			e.setFormat(messageDef);
						
		}
		
	}
	
	/**
	 * Cancels every kind of damage to a player whose name is in either the god set or the spectate
	 * set; other entities are never touched.
	 */
	@EventHandler
    public void onDamage(EntityDamageEvent e) {
		
        if(e.getEntity() instanceof Player) {
        	
         Player p = (Player) e.getEntity();
              if(God.goded.contains(p.getName())) {
              e.setCancelled(true);
              }
              // The second check only cancels again, so being in both sets has the same effect as
              // being in one.
              if(Spectate.spec.contains(p.getName())) {
              e.setCancelled(true);
            }
        }
        
    }
	
	/**
	 * Same name check as onDamage, applied to hunger, so listed players keep their food level no
	 * matter what changes it.
	 */
	@EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {
		
        if(e.getEntity() instanceof Player) {
        	
         Player p = (Player) e.getEntity();
              if(God.goded.contains(p.getName())) {
              e.setCancelled(true);
              }
              if(Spectate.spec.contains(p.getName())) {
              e.setCancelled(true);
            }
        }
        
    }
}
