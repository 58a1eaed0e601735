/*
 * Keeps a map from player to AFK flag that other code reads and changes, and reads the "sound"
 * setting from the plugin configuration.
 */
package net.dalvidor.blackafk.utils;

import java.util.HashMap;
import java.util.Map;

import net.dalvidor.blackafk.BlackAFK;

import org.bukkit.entity.Player;

public class AFKManager {

    private Map<Player, Boolean> afks = new HashMap<>();

    public boolean playerIsAFK(Player player){
        // Only the key is checked, so a player mapped to false still counts as AFK.
        return this.afks.containsKey(player);
    }

    public Map<Player, Boolean> getAFKPlayers() {
        return this.afks;
    }

    public boolean soundIsActivated() {
        return BlackAFK.getConfiguration().getBoolean("sound");
    }

}
