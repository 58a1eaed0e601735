// Stand-in for the Bukkit API: static access to the running StandInServer.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private Bukkit() {
    }

    public static Logger getLogger() {
        return StandInServer.current.logger;
    }

    /**
     * Exact name match only, unlike Bukkit, which also accepts a case-insensitive prefix.
     */
    public static Player getPlayer(String name) {
        return StandInServer.current.players.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(StandInServer.current.players.values());
    }

    public static PluginManager getPluginManager() {
        return StandInServer.current.pluginManager;
    }

}
