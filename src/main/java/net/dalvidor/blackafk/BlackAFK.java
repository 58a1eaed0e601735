/*
 * Boots the plugin and holds the state the rest of the code shares through static getters, which
 * return null until onEnable has run. On enable it stores itself, a new manager and the loaded
 * config. It then logs and flags each configured player in the manager's map and fills missing
 * config keys with defaults before saving. Last, it registers the /afk executor and the listener
 * and starts two repeating tasks.
 */
package net.dalvidor.blackafk;

import java.util.List;

import net.dalvidor.blackafk.commands.AntiAFKCommand;
import net.dalvidor.blackafk.listener.PlayerListener;
import net.dalvidor.blackafk.utils.AFKManager;
import net.dalvidor.blackafk.utils.AFKScheduler;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BlackAFK extends JavaPlugin {

    private static BlackAFK instance;
    private static AFKManager manager;
    private static FileConfiguration configuration;

    @Override
    public void onEnable() {
        instance = this;
        manager = new AFKManager();
        configuration = this.getConfig();

        getConfiguration().options().copyDefaults(false);
        Bukkit.getLogger().info("List of players who can be kicked:");

        for (String s : getConfiguration().getStringList("players")) {
            Bukkit.getLogger().info("- " + s);
        }

        // Each configured name is resolved with Bukkit.getPlayer at enable time, and the result
        // becomes the map key with the value true.
        for (String s : getConfiguration().getStringList("players")) {
            getManager().getAFKPlayers().put(Bukkit.getPlayer(s), true);
        }

        List<String> players = getConfiguration().getStringList("players");
        List<String> ops = getConfiguration().getStringList("operators");
        // Putting a sample name in an empty list means the first start writes a config that shows
        // the expected format.
        if (ops.isEmpty()) ops.add("ExampleOperator");
        if (players.isEmpty()) players.add("ExamplePlayer");
        if (!getConfiguration().contains("sound")) getConfiguration().set("sound", false);
        // getInt yields 0 for a missing key, so an absent value and an explicit 0 both become 120.
        if (getConfiguration().getInt("time-updater") == 0) getConfiguration().set("time-updater", 120);
        if (getConfiguration().getString("kick-message") == null) getConfiguration().set("kick-message", "Désolé, tu es resté trop longtemps AFK !");
        getConfiguration().set("players", players);
        getConfiguration().set("operators", ops);
        saveConfig();

        this.getCommand("afk").setExecutor(new AntiAFKCommand());
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
        // The interval is stored in seconds and turned into ticks at 20 per second, so 120 gives
        // 2400 ticks; it is read only here, once per enable.
        new AFKScheduler().runTaskTimer(getInstance(), 0, getConfiguration().getInt("time-updater") * 20);
        // Re-flag the configured players every 5 seconds
        new BukkitRunnable() {
            @Override
            public void run() {
                for (String s : getConfiguration().getStringList("players")) {
                    getManager().getAFKPlayers().put(Bukkit.getPlayer(s), true);
                }
            }
        }.runTaskTimer(getInstance(), 0, 5 * 20);

        this.getLogger().info("Enabled.");
    }

    @Override
    public void onDisable() {
        this.getLogger().info("Disabled.");
    }

    public static BlackAFK getInstance() {
        return instance;
    }

    public static AFKManager getManager() {
        return manager;
    }

    public static FileConfiguration getConfiguration() {
        return configuration;
    }

}
