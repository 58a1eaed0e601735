// Stand-in for the Bukkit API: where a sound is played; the stand-in server has no world.
package org.bukkit;

public class Location {
}
