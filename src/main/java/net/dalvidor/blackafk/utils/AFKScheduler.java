/*
 * Each run kicks every online player whose flag in the manager's map is true, logs the kick, and,
 * if sound is enabled, plays an explosion sound to online players.
 */
package net.dalvidor.blackafk.utils;

import net.dalvidor.blackafk.BlackAFK;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AFKScheduler extends BukkitRunnable {

    @Override
    public void run() {

        for(Player player : Bukkit.getOnlinePlayers()) {

            // Both checks are needed: the key must be present and its flag true, so a player
            // mapped to false stays online.
            if (BlackAFK.getManager().getAFKPlayers().containsKey(player)
                    && BlackAFK.getManager().getAFKPlayers().get(player)) {
                player.kickPlayer("§c" + BlackAFK.getConfiguration().getString("kick-message"));
                Bukkit.getLogger().info("Player " + player.getName() + " was kicked because he was too much time AFK !");

                if (BlackAFK.getManager().soundIsActivated()) {
                    // Runs once for each kicked player, at each listener's own location.
                    for (Player pls : Bukkit.getOnlinePlayers())
                        pls.playSound(pls.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1f, 2f);
                }

            }

        }

    }
}
