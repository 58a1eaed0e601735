// Stand-in for the Bukkit API: the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    ENTITY_VILLAGER_NO, BLOCK_NOTE_PLING, ENTITY_GENERIC_EXPLODE
}
