/*
 * On each move event, a player the manager reports as AFK gets false stored under him in the
 * manager's AFK-players map.
 */
package net.dalvidor.blackafk.listener;

import net.dalvidor.blackafk.BlackAFK;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        if (BlackAFK.getManager().playerIsAFK(event.getPlayer())) {
            BlackAFK.getManager().getAFKPlayers().put(event.getPlayer(), false);
        }
    }

}
