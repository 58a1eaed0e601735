/*
 * Drives the plugin through StandInServer console lines and checks two results: the text printed
 * to players, console and loggers, and the config.yml left in a temporary plugins folder. Printed
 * lines start with their recipient or logger name in brackets, so assertions match exact prefixed
 * text, colour codes included.
 */
package net.dalvidor.blackafk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the plugin as the stand-in server does (plugin.yml, then onEnable) and types console lines.
class BlackAFKTest {

    private static final String OPERATOR_OP = "operators: [Op]\nplayers: [Alice]\n";

    /**
     * JUnit gives each test a new empty folder, so saved config never crosses tests, while
     * repeated runs within one test share it.
     */
    @TempDir
    File plugins;

    /**
     * A non-null config is written before load so onEnable reads it; null keeps whatever the
     * folder already holds.
     */
    private String run(String config, String... lines) throws Exception {
        if (config != null) {
            Files.createDirectories(configFile().getParent());
            Files.write(configFile(), config.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(new PrintStream(buffer, true, "UTF-8"));
        server.load(getClass().getClassLoader(), plugins);
        for (String line : lines) server.handle(line);
        return buffer.toString("UTF-8");
    }

    private Path configFile() {
        return new File(plugins, "BlackAFK/config.yml").toPath();
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
    }

    @Test
    void startFillsMissingSettingsAndKeepsSetOnes() throws Exception {
        // No file exists yet, so every default must be written, in this key order and in YAML
        // block style.
        String out = run(null, "stop");
        assertTrue(out.contains("[BlackAFK] Enabled.") && out.contains("[BlackAFK] Disabled."), out);
        assertTrue(config().contains("sound: false\ntime-updater: 120\nkick-message: Désolé"), config());
        assertTrue(config().contains("players:\n- ExamplePlayer\noperators:\n- ExampleOperator\n"), config());

        // Same folder as the first run: a set key must survive and the example player must not be
        // added back.
        out = run("players: [Alice]\ntime-updater: 30\n", "stop");
        assertTrue(out.contains("[Minecraft] - Alice\n"), out);
        assertTrue(config().contains("time-updater: 30") && !config().contains("ExamplePlayer"), config());
    }

    @Test
    void idleListedPlayerIsKickedWithExplosion() throws Exception {
        // With a 10-second limit, Alice stays still for 11 seconds (6 + 5, 220 ticks) and is
        // kicked; Bob moves after 6, so he is idle for only 5, and Carol is not listed, so neither
        // of them is kicked.
        String out = run("sound: true\ntime-updater: 10\nkick-message: Bye\nplayers: [Alice, Bob]\n",
                "join Alice", "join Bob", "join Carol", "wait 6", "move Bob", "wait 5");
        assertTrue(out.contains("[Alice] kicked: §cBye\n[Minecraft] Player Alice was kicked"), out);
        assertTrue(out.contains("[Bob] sound ENTITY_GENERIC_EXPLODE\n[Carol] sound ENTITY_GENERIC_EXPLODE\n"), out);
        assertFalse(out.contains("[Bob] kicked") || out.contains("[Carol] kicked"), out);
    }

    @Test
    void listAddRemoveView() throws Exception {
        // An add without a name gives the syntax line; Carol is added, then refused as a
        // duplicate; removing Alice leaves only Carol.
        String out = run(OPERATOR_OP, "join Op", "Op /afk list add", "Op /afk list add Carol",
                "Op /afk list add Carol", "Op /afk list remove Alice", "Op /afk list view");
        assertTrue(out.contains("[Op] §4Syntaxe: §c/afk list add <player>"), out);
        assertTrue(out.contains("[Op] §aLe joueur §2Carol §aa bien été ajouté à la liste !"), out);
        assertTrue(out.contains("[Op] §cCe joueur est déjà dans la liste !"), out);
        assertTrue(out.contains("[Op] §2- Carol") && !out.contains("§2- Alice"), out);
        assertTrue(config().contains("players:\n- Carol\n"), config());
    }

    @Test
    void timeSetAndGet() throws Exception {
        // "soon" is not a number, so the syntax line comes before 30 is saved and read back.
        String out = run(OPERATOR_OP, "join Op", "Op /afk time set soon", "Op /afk time set 30", "Op /afk time get");
        assertTrue(out.contains("[Op] sound ENTITY_VILLAGER_NO\n[Op] §4Syntaxe: §c/afk time set <time>"), out);
        assertTrue(out.contains("[Op] §aTemps pour kicker les joueurs AFK: §230 seconde(s)"), out);
        assertTrue(config().contains("time-updater: 30"), config());
    }

    @Test
    void addedOperatorMayUseTheCommand() throws Exception {
        // Removing Bob fails because he is not yet an operator; once added, he may view the list
        // himself.
        String out = run(OPERATOR_OP, "join Op", "join Bob", "Op /afk oplist remove Bob",
                "Op /afk oplist add Bob", "Bob /afk oplist view");
        assertTrue(out.contains("[Op] §cCe joueur n'est pas dans la liste !"), out);
        assertTrue(out.contains("[Bob] §2- Op\n[Bob] §2- Bob\n"), out);
        assertTrue(config().contains("operators:\n- Op\n- Bob\n"), config());
    }

    @Test
    void onlyOperatorsMayUseTheCommand() throws Exception {
        String out = run(OPERATOR_OP, "join Bob", "Bob /afk list view", "afk list view", "join Op", "Op /afk", "Op /afk foo");
        assertTrue(out.contains("[Bob] sound ENTITY_VILLAGER_NO\n[Bob] §cTu ne peux pas éxécuter cette commande !"), out);
        assertTrue(out.contains("[CONSOLE] §cIl faut que tu sois un joueur pour lancer cette commande !"), out);
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one gives the
        // number of matches: two usage lines give three pieces.
        assertEquals(2, out.split("\\[Op] §4Syntaxe: §c/afk <list\\|time\\|oplist>", -1).length - 1, out);
    }

}
