// Stand-in for the Bukkit API: an online player of the StandInServer, who prints what he is sent.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Location location = new Location();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.current.out.println("[" + name + "] " + message);
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Location, volume and pitch are ignored; only the recipient and the sound name are printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandInServer.current.out.println("[" + name + "] sound " + sound);
    }

    public void kickPlayer(String message) {
        StandInServer.current.players.remove(name, this);
        StandInServer.current.out.println("[" + name + "] kicked: " + message);
    }

}
