// Stand-in for the Bukkit API: the base class of a plugin, set up by StandInServer from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private String name;
    private File configFile;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public final void init(String name, File dataFolder, Iterable<String> commandNames) {
        this.name = name;
        this.configFile = new File(dataFolder, "config.yml");
        for (String command : commandNames) commands.put(command, new PluginCommand());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        // No defaults are read from a config.yml inside the plugin jar, unlike Bukkit's getConfig,
        // which sets them from that resource.
        if (config == null) {
            config = new FileConfiguration();
            try {
                config.load(configFile);
            } catch (IOException exception) {
                getLogger().log(Level.SEVERE, "Cannot load " + configFile, exception);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException exception) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, exception);
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        Logger logger = Logger.getLogger(name);
        logger.setParent(Bukkit.getLogger());
        return logger;
    }

}
