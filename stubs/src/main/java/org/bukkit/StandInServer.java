// Stand-in for a Bukkit server (not part of the Bukkit API): loads one plugin from its plugin.yml,
// then runs console lines (join, move, NAME /COMMAND, COMMAND, wait, stop) and prints what players get.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static StandInServer current;

    public final PrintStream out;
    public final Map<String, Player> players = new LinkedHashMap<>();
    final Logger logger = Logger.getLogger("Minecraft");
    final PluginManager pluginManager = new PluginManager();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;
    private JavaPlugin plugin;

    static {
        Logger logger = Logger.getLogger("Minecraft");
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Lines print as [logger name] message, without the time and level that a Bukkit
                // server's console adds.
                current.out.println("[" + record.getLoggerName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public StandInServer(PrintStream out) {
        this.out = out;
        current = this;
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
    }

    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Object commands = description.getOrDefault("commands", Collections.emptyMap());
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), ((Map<String, Object>) commands).keySet());
        plugin.onEnable();
    }

    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length > 1 && words[1].startsWith("/")) {
            Player player = players.get(words[0]);
            if (player == null) out.println(words[0] + " is not online.");
            else command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("join")) {
            // Adds the player without firing any join event, unlike a Bukkit server, which calls
            // PlayerJoinEvent.
            players.put(words[1], new Player(words[1]));
        } else if (words[0].equals("move")) {
            pluginManager.callEvent(new PlayerMoveEvent(players.get(words[1])));
        } else if (words[0].equals("wait")) {
            for (long end = tick + 20 * Long.parseLong(words[1]); tick < end; ) {
                tick++;
                for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
                    if (task.getValue()[0] > tick) continue;
                    task.getValue()[0] += task.getValue()[1];
                    task.getKey().run();
                }
            }
        } else if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (!words[0].isEmpty()) {
            command(message -> out.println("[CONSOLE] " + message), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        return true;
    }

    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = plugin.getCommand(label);
        if (command == null) out.println("Unknown command: " + label);
        else command.execute(sender, label, args);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (server.handle(line == null ? "stop" : line));
    }

}
