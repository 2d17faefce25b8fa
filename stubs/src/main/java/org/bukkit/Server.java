// Stand-in for the Minecraft server (Bukkit 1.8.8's Server and its console start): it loads each plug-in jar in
// plugins/, then reads console lines (players joining, chatting, typing commands; console commands) until "stop".
// All that a player or the console is sent is printed on standard output, marked with whom it went to.
// As on the server, chat is handled off the main thread, and scheduled tasks run on it once a line is done.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final Set<String> ops = new HashSet<String>();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Thread mainThread = Thread.currentThread();
    private final CommandSender console = message -> print("console", message);

    public Server(File pluginsFolder) throws IOException {
        this.pluginsFolder = pluginsFolder;
        this.out = new PrintStream(System.out, true, "UTF-8");
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** Loads the plug-in whose plugin.yml the class loader holds: its commands and data folder, then onEnable. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Command> own = new HashMap<String, Command>();
        for (Map.Entry<String, Object> declared : ((Map<String, Object>) description.get("commands")).entrySet()) {
            String name = declared.getKey();
            Map<String, Object> options = declared.getValue() instanceof Map ? (Map<String, Object>) declared.getValue() : new HashMap<String, Object>();
            Command command = new Command(name, (String) options.getOrDefault("usage", "/" + name));
            own.put(name, command);
            commands.put(name.toLowerCase(), command);
            for (Object alias : (List<Object>) options.getOrDefault("aliases", Collections.emptyList())) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), own);
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** One console line, then the tick that runs what plug-ins scheduled meanwhile. */
    public void console(String line) {
        read(line);
        scheduler.tick();
    }

    /** join, quit, op, deop, damage, hunger, who, "NAME: /command" or "NAME: chat", else a console command. */
    private void read(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].endsWith(":")) {
            Player p = online(w[0].substring(0, w[0].length() - 1));
            String text = line.substring(line.indexOf(':') + 1).trim();
            if (p == null) {
                return;
            }
            if (text.startsWith("/")) {
                dispatch(p, text.substring(1));
            } else {
                AsyncPlayerChatEvent chat = CompletableFuture.supplyAsync(() -> pluginManager.callEvent(new AsyncPlayerChatEvent(p, text))).join();
                for (Player all : players.values()) {
                    all.sendMessage(String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
                }
            }
            return;
        }
        Player p;
        switch (w[0]) {
            case "":
                break;
            case "join":
                p = new CraftPlayer(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                players.put(w[1].toLowerCase(), p);
                broadcastIfSet(pluginManager.callEvent(new PlayerJoinEvent(p, "§e" + w[1] + " joined the game")).getJoinMessage());
                break;
            case "quit":
                if ((p = online(w[1])) != null) {
                    PlayerQuitEvent quit = pluginManager.callEvent(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
                    players.remove(w[1].toLowerCase());
                    broadcastIfSet(quit.getQuitMessage());
                }
                break;
            case "op":
                ops.add(w[1].toLowerCase());
                console.sendMessage("Opped " + w[1]);
                break;
            case "deop":
                ops.remove(w[1].toLowerCase());
                console.sendMessage("De-opped " + w[1]);
                break;
            case "damage":
                if ((p = online(w[1])) != null && !pluginManager.callEvent(new EntityDamageEvent(p)).isCancelled()) {
                    p.setHealth(Math.max(0, p.getHealth() - Double.parseDouble(w[2])));
                }
                break;
            case "hunger":
                if ((p = online(w[1])) != null && !pluginManager.callEvent(new FoodLevelChangeEvent(p)).isCancelled()) {
                    p.setFoodLevel(Integer.parseInt(w[2]));
                }
                break;
            case "who":
                if ((p = online(w[1])) != null) {
                    List<String> unseeing = new ArrayList<String>();
                    for (Player all : players.values()) {
                        if (!all.canSee(p)) {
                            unseeing.add(all.getName());
                        }
                    }
                    console.sendMessage(p + ", cannot be seen by " + unseeing);
                }
                break;
            default:
                dispatch(console, line);
        }
    }

    private Player online(String name) {
        Player p = getPlayer(name);
        if (p == null) {
            console.sendMessage("No player named " + name + " is online");
        }
        return p;
    }

    private void broadcastIfSet(String message) {
        if (message != null) {
            broadcastMessage(message);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] w = commandLine.trim().split(" +");
        Command command = commands.get(w[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
        }
    }

    /** Shows a message to whom it was sent: a player's name, or "console". */
    public void print(String to, String message) {
        out.println("[" + to + "] " + message);
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    /**
     * Only an exact, case-insensitive match on the lower-cased names stored at join; Bukkit's
     * getPlayer(String) also falls back to an online player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Sends to every online player and then the console with no permission check, where Bukkit
     * sends only to senders holding its user broadcast permission.
     */
    public void broadcastMessage(String message) {
        for (Player all : players.values()) {
            all.sendMessage(message);
        }
        console.sendMessage(message);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** server.properties' server-name, at its default. */
    public String getServerName() {
        return "Unknown Server";
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
