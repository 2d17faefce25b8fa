/*
 * Drives the ServerSystem plug-in end to end. Each test gets an empty plugins folder and a Server
 * that loads the plug-in through the test class loader. Console lines go in and the text the
 * server prints to standard output is checked. Assertions only look for substrings, so line order
 * and extra output never fail a test. Tests that read messages from config.yml rely on the
 * defaults the plug-in writes there when it is enabled.
 */
package de.taldaren.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ServerSystem loaded by the stand-in server as from plugins/, driven by the same lines as its console. */
class ServerSystemTest {

    /**
     * Every message the plug-in sends starts with this prefix, so expected lines are built as P
     * plus the text.
     */
    static final String P = Main.prefix;

    /**
     * A fresh empty folder for each test, so a config.yml or permissions.yml written in one test
     * never reaches another.
     */
    @TempDir
    File plugins;
    Server server;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final PrintStream stdout = System.out;

    @BeforeEach
    void start() throws Exception {
        // Must run before new Server, because Server wraps whatever System.out is at construction;
        // with autoflush on, each printed line reaches the buffer at once.
        System.setOut(new PrintStream(output, true, "UTF-8"));
        // Constructing the Server also points Bukkit's static server at it, so the plug-in's
        // static Bukkit calls reach this instance.
        server = new Server(plugins);
        // Loading reads plugin.yml from the test class path and calls onEnable, so the config file
        // and the activation message exist before any test body runs.
        server.load(getClass().getClassLoader());
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /** What the console lines make the server print. */
    String run(String... lines) {
        // Clears earlier output so the result holds only what these lines print.
        output.reset();
        for (String line : lines) {
            // Each console call also runs one scheduler tick, so anything a line scheduled has
            // printed before the next line is read.
            server.console(line);
        }
        return printed();
    }

    String printed() {
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    /** PermissionsEx's permissions.yml with one user in one group. */
    void putInGroup(String user, String group) throws Exception {
        File permissions = new File(plugins, "PermissionsEx/permissions.yml");
        permissions.getParentFile().mkdirs();
        // Overwrites the whole file, so each call leaves exactly one user listed; for example,
        // ("Olga", "Owner") writes users, then Olga, then group: [Owner].
        Files.write(permissions.toPath(), ("users:\n  " + user + ":\n    group: [" + group + "]\n").getBytes(StandardCharsets.UTF_8));
    }

    static void assertHas(String out, String... expected) {
        for (String e : expected) {
            // The failure message carries the full output, so a missing line can be compared with
            // what was printed.
            assertTrue(out.contains(e), "missing «" + e + "» in:\n" + out);
        }
    }

    @Test
    void startWritesConfigAndStopShowsBanner() throws Exception {
        // Read before any console line: the plug-in has already written config.yml while loading
        // in start().
        String config = new String(Files.readAllBytes(new File(plugins, "ServerSystem/config.yml").toPath()), StandardCharsets.UTF_8);
        assertHas(config, "# Please read the Advices on SpigotMC", "      Rank10: Premium", "PrefixDefault: '&7 %p %m >'",
                "TS: '&4 This is our TS: &5ts3.your-domain.com'", "Leave: '&6%dp &4left &6the server!'", "Footer: \"&7Visit our Website: \\n");
        // Uses printed() rather than run(), because the activation line was printed during load
        // and the buffer has not been reset since.
        assertHas(printed(), "[console] §5[ServerSystem] §2ServerSystem has been activated!");
        // stop calls onDisable on each loaded plug-in; its banner is appended to the same unreset
        // output.
        server.stop();
        assertHas(printed(), "[console] §5[ServerSystem] §4ServerSystem has been disabled!");
    }

    @Test
    void gamemodeForSelfOthersAndFromConsole() {
        assertHas(run("join Gabi", "join Gus", "op Gabi", "Gabi: /gm 1", "who Gabi"),
                "[Gabi] " + P + "§7You are now in §aCreative Mode!", "game mode CREATIVE");
        assertHas(run("Gabi: /gm 2 Gus", "who Gus"), "[Gus] " + P + "§7Gabi has set your Gamemode to §4Adventure Mode!", "game mode ADVENTURE");
        // Without a "NAME:" prefix the line is dispatched as a console command, so the target
        // hears it came from the Console.
        assertHas(run("gm 3 Gabi", "who Gabi"), "[Gabi] " + P + "§1Console §7has set your Gamemode to §1Spectator Mode!", "game mode SPECTATOR");
    }

    @Test
    void teamspeakShowsConfigLineAlsoAfterAnEdit() throws Exception {
        String line = "[Tom] " + P + "§4 This is our TS: §5ts3.your-domain.com";
        String out = run("join Tom", "Tom: /teamspeak", "Tom: /TS");
        // The first and last index differ only if the line was printed at least twice, once for
        // /teamspeak and once for /TS.
        assertTrue(out.indexOf(line) != out.lastIndexOf(line), out);
        // Stopped and rebuilt below so the plug-in reads the edited config.yml as a fresh server
        // would; output capture stays in place because System.out was swapped in start().
        server.stop();
        Path config = new File(plugins, "ServerSystem/config.yml").toPath();
        // The replacement carries "&l", which the expected line shows translated to "§l", proving
        // edited text goes through colour-code translation too.
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("ts3.your-domain.com", "&lts.example.org").getBytes(StandardCharsets.UTF_8));
        server = new Server(plugins);
        server.load(getClass().getClassLoader());
        assertHas(run("join Tom", "Tom: /ts"), "[Tom] " + P + "§4 This is our TS: §5§lts.example.org");
    }

    @Test
    void websiteShowsConfigLine() {
        assertHas(run("join Wendy", "Wendy: /website"), "[Wendy] " + P + "§6This is our Website: §4your-domain.com");
    }

    @Test
    void spectateHidesAndProtectsUntilUnspectate() {
        // While spectating, the damage and hunger events are cancelled, so health and food stay at
        // 20 and only Sid cannot see Sam.
        assertHas(run("join Sam", "join Sid", "op Sam", "Sam: /spec", "damage Sam 5", "hunger Sam 3", "who Sam"),
                "health 20.0, food level 20, allow-flight true, flying true, cannot be seen by [Sid]");
        // After /unspec the same lines take effect: health 20 - 5 = 15, and food is set to 3.
        assertHas(run("Sam: /unspec", "damage Sam 5", "hunger Sam 3", "who Sam"),
                "health 15.0, food level 3, allow-flight false, flying false, cannot be seen by []");
    }

    @Test
    void healRestoresHealthAndFood() {
        // Damage 10 leaves each player at health 10 and hunger 2 sets food to 2; both heals must
        // bring both players back to 20.0 and 20.
        String out = run("join Hank", "join Hugo", "op Hank", "damage Hank 10", "hunger Hank 2", "damage Hugo 10", "hunger Hugo 2",
                "Hank: /heal", "Hank: /heal Hugo", "who Hank", "who Hugo");
        assertHas(out, "[Hank] " + P + "§2You healed yourself!", "[Hugo] " + P + "§2You have been healed by Hank",
                "Hank: display name §7Hank§r, tab-list §7Hank§r, game mode SURVIVAL, health 20.0, food level 20",
                "Hugo: display name §7Hugo§r, tab-list §7Hugo§r, game mode SURVIVAL, health 20.0, food level 20");
    }

    @Test
    void killSetsHealthToZero() {
        // Kim kills Karl and then herself, so both players end at health 0.0.
        String out = run("join Kim", "join Karl", "op Kim", "Kim: /kill Karl", "Kim: /kill", "who Kim", "who Karl");
        assertHas(out, "[Karl] " + P + "§cYou have been killed by Kim", "[Kim] " + P + "§cYou killed yourself!",
                "Kim: display name §7Kim§r, tab-list §7Kim§r, game mode SURVIVAL, health 0.0",
                "Karl: display name §7Karl§r, tab-list §7Karl§r, game mode SURVIVAL, health 0.0");
    }

    @Test
    void youtubeBroadcastsToAll() {
        // Both the start and the stop notices must reach Yara, who ran the commands, and Yuri
        // alike.
        String out = run("join Yara", "join Yuri", "op Yara", "Yara: /yt", "Yara: /unrec");
        assertHas(out, "[Yuri] " + P + "§7A §cYouTuber §7starts recording!", "[Yara] " + P + "§7A §cYouTuber §7starts recording!",
                "[Yuri] " + P + "§7A §cYouTuber §7stops recording!", "[Yara] " + P + "§7A §cYouTuber §7stops recording!");
    }

    @Test
    void vanishHidesThenShows() {
        // Vera is hidden from every other online player, here both Vic and Val.
        assertHas(run("join Vera", "join Vic", "join Val", "op Vera", "Vera: /v", "who Vera"), "cannot be seen by [Vic, Val]");
        // A second vanish command, this time by its full name, shows Vera to everyone again.
        assertHas(run("Vera: /vanish", "who Vera"), "[Vera] " + P + "§7Your are now §4unvanished §7!", "cannot be seen by []");
    }

    @Test
    void flyTogglesForSelfAndOthers() {
        assertHas(run("join Fiona", "join Finn", "op Fiona", "Fiona: /fly", "who Fiona"), "allow-flight true, flying true");
        // A second /fly with no name switches both flags back off.
        assertHas(run("Fiona: /fly", "who Fiona"), "allow-flight false, flying false");
        assertHas(run("Fiona: /fly Finn", "who Finn"), "[Finn] " + P + "§2Fiona§2 enabled the Flymode for you!", "allow-flight true, flying true");
    }

    @Test
    void godCancelsDamageAndHungerUntilUngod() {
        // Under god mode the damage and hunger events are cancelled, so health and food stay at
        // 20.
        assertHas(run("join Gert", "op Gert", "Gert: /god", "damage Gert 5", "hunger Gert 4", "who Gert"), "health 20.0, food level 20");
        // After /ungod they apply: 20 - 5 = 15 health, and food is set to 4.
        assertHas(run("Gert: /ungod", "damage Gert 5", "hunger Gert 4", "who Gert"), "health 15.0, food level 4");
    }

    @Test
    void pingShowsJoinPingInItsColour() {
        // The third word of join is the ping; the expected colours put 60 in green, 110 in yellow
        // and 111 in red, so the yellow-to-red step lies between 110 and 111.
        String out = run("join Pia 60", "join Pete 110", "join Paul 111", "Pia: /ping", "Pete: /ping", "Paul: /ping");
        assertHas(out, "[Pia] " + P + "§2Your ping is: §a60§2!", "[Pete] " + P + "§2Your ping is: §e110§2!", "[Paul] " + P + "§2Your ping is: §c111§2!");
    }

    @Test
    void joinGivesRankPrefixAndMessages() throws Exception {
        // Written before the join, so the rank is already in permissions.yml when the join event
        // is handled.
        putInGroup("Olga", "Owner");
        // Nina is in no group and gets the plain §7 name that ungrouped players get.
        assertHas(run("join Olga", "join Nina", "who Olga", "who Nina"),
                "[Olga] §6Welcome on §4Unknown Server §6Olga!",
                "[Olga] tab-list header: §6Welcome on YourCommunity! \n§4Have Fun!",
                "[Olga] tab-list footer: §7Visit our Website: \n§2www.yourwebsite.com",
                "[Olga] §6§4Owner §7| §4Olga §2joined §6the server!",
                "Olga: display name §4Owner §7| §4Olga§r, tab-list §4Owner §7| §4Olga§r",
                "Nina: display name §7Nina§r, tab-list §7Nina§r");
    }

    @Test
    void quitSendsLeaveMessage() {
        // Once quit has removed Quinn, who finds no such player and the server reports that he is
        // not online.
        assertHas(run("join Quinn", "join Quentin", "quit Quinn", "who Quinn"),
                "[Quentin] §6§7Quinn §4left §6the server!", "No player named Quinn is online");
    }

    @Test
    void chatUsesRankFormat() throws Exception {
        putInGroup("Mia", "Mod");
        // Cid has no group, so his line follows PrefixDefault '&7 %p %m >' with %p as the name and
        // %m as the message; Mia's "%" comes out as "percent".
        assertHas(run("join Mia", "join Cid", "Mia: 100% sure", "Cid: hi"),
                "[Cid] §cMod §7| §cMia > 100percent sure", "[Mia] §7 Cid hi >");
        // Rewriting the file drops Mia and puts Cid in Admin; his next chat line must pick up the
        // new rank in both display name and tab list.
        putInGroup("Cid", "Admin");
        assertHas(run("Cid: back", "who Cid"), "Cid: display name §4Admin §7| §4Cid§r, tab-list §4Admin §7| §4Cid§r");
    }

    @Test
    void sharedErrors() {
        // In order: /fly before op lacks permission; /kill Nobody finds no player; /god with two
        // names gets its usage; console heal and ping get the usage and the player-only error; /gm
        // 7 returns false, so the command's usage "/gm" is sent; /website x gets its hint.
        String out = run("join Ed", "join Al", "Ed: /fly", "op Ed", "Ed: /kill Nobody", "Ed: /god Al Ed", "heal", "ping", "Ed: /gm 7", "Ed: /website x");
        assertHas(out, "[Ed] " + P + "§4Error: You don't have the permissions to do that!",
                "[Ed] " + P + "§4Error: This player wasn't found!",
                "[Ed] " + P + "§cUse /god <Player>",
                "[console] " + P + "§cUse /heal <Player>",
                "[console] " + P + "§4Error: You have to be a player to execute this command!",
                "[Ed] /gm\n",
                "[Ed] " + P + "§cUse /website!");
    }
}
