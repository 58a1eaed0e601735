/*
 * Handles /afk for players named in the config's operators list. It lets them edit and view the
 * players and operators lists, and read or set the time-updater value. Dispatch branches on
 * args[0] and then args[1], and each level checks the argument count before it indexes. Every path
 * sends a chat reply, most with a sound: a villager refusal for errors and a note pling for
 * success. Every path returns true, so the server never adds its own usage text. Edits go into the
 * configuration shared through the plugin class and are written to disk at once with saveConfig.
 */
package net.dalvidor.blackafk.commands;

import java.util.List;

import net.dalvidor.blackafk.BlackAFK;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AntiAFKCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, Command command, String label, String[] args) {
        // Only players get past this test, because access is decided by the player's name and
        // replies play sounds at the player's location; any other sender gets the message in the
        // final else.
        if (sender instanceof Player) {
            final Player player = (Player) sender;
            // Access comes only from the operators config list. Names are compared by exact,
            // case-sensitive match, not by server op status or permission nodes.
            if (!BlackAFK.getConfiguration().getStringList("operators").contains(player.getName())) {
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                player.sendMessage("§cTu ne peux pas éxécuter cette commande !");
                return true;
            } else if (args.length == 0) {
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                player.sendMessage("§4Syntaxe: §c/afk <list|time|oplist>");
                return true;
            }
            // Subcommands are matched with equalsIgnoreCase, so "/afk LIST view" acts the same as
            // lowercase; player names in args[2] are kept as typed.
            String arg = args[0];
            if (arg.equalsIgnoreCase("list")) {
                // Testing args.length before each deeper index keeps args[1] and args[2] from
                // throwing ArrayIndexOutOfBoundsException.
                if (args.length < 2) {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                    player.sendMessage("§4Syntaxe: §c/afk list <add|remove|view>");
                    return true;
                } else if (args[1].equalsIgnoreCase("add")) {
                    if (args.length < 3) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§4Syntaxe: §c/afk list add <player>");
                        return true;
                    } else if (BlackAFK.getConfiguration().getStringList("players").contains(args[2])) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§cCe joueur est déjà dans la liste !");
                        return true;
                    } else {
                        // The list is read, changed and stored back with set before saveConfig, so
                        // both the configuration and the file carry the new name.
                        List<String> players = BlackAFK.getConfiguration().getStringList("players");
                        players.add(args[2]);
                        BlackAFK.getConfiguration().set("players", players);
                        // A newly added name is picked up within five seconds by the repeating
                        // task in the plugin class, which rereads this list on each run.
                        BlackAFK.getInstance().saveConfig();
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                        player.sendMessage("§aLe joueur §2" + args[2] + " §aa bien été ajouté à la liste !");
                        return true;
                    }
                } else if (args[1].equalsIgnoreCase("remove")) {
                    if (args.length < 3) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§4Syntaxe: §c/afk list remove <player>");
                        return true;
                    } else if (!BlackAFK.getConfiguration().getStringList("players").contains(args[2])) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§cCe joueur n'est pas dans la liste !");
                        return true;
                    } else {
                        List<String> players = BlackAFK.getConfiguration().getStringList("players");
                        // List.remove(Object) drops only the first equal entry; the contains test
                        // above ensures there is one.
                        players.remove(args[2]);
                        BlackAFK.getConfiguration().set("players", players);
                        BlackAFK.getInstance().saveConfig();
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                        player.sendMessage("§aLe joueur §2" + args[2] + " §aa bien été retiré de la liste !");
                        return true;
                    }
                } else if (args[1].equalsIgnoreCase("view")) {
                    // An empty list is answered with the refusal sound and a message instead of a
                    // bare header.
                    if (BlackAFK.getConfiguration().getStringList("players").isEmpty()) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§cLa liste des joueurs est vide !");
                        return true;
                    } else {
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                        player.sendMessage("§aListe des joueurs présents sur la liste:");
                        for (String s : BlackAFK.getConfiguration().getStringList("players")) {
                            player.sendMessage("§2- " + s);
                        }
                        return true;
                    }
                } else {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                    player.sendMessage("§4Syntaxe: §c/afk list <add|remove|view>");
                    return true;
                }
            } else if (arg.equalsIgnoreCase("time")) {
                if (args.length < 2) {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                    player.sendMessage("§4Syntaxe: §c/afk time <get|set>");
                    return true;
                } else if (args[1].equalsIgnoreCase("get")) {
                    // The value shown is what the config holds now. If it was set after enable, it
                    // can differ from the interval the running scheduler uses.
                    int time = BlackAFK.getConfiguration().getInt("time-updater");
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                    player.sendMessage("§aTemps pour kicker les joueurs AFK: §2" + time + " seconde(s)");
                    return true;
                } else if (args[1].equalsIgnoreCase("set")) {
                    if (args.length < 3) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§4Syntaxe: §c/afk time set <time>");
                        return true;
                    } else {
                        try {
                            // parseInt takes only an optional sign and decimal digits. So "90"
                            // stores 90, while "1.5", "90s" or a number beyond int range throws
                            // NumberFormatException and lands in the catch below. A stored 0 is
                            // turned back into 120 at the next enable.
                            BlackAFK.getConfiguration().set("time-updater", Integer.parseInt(args[2]));
                            BlackAFK.getInstance().saveConfig();
                            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                            player.sendMessage("§aLa valeur du temps a été changée avec succès !");
                            // The plugin class reads time-updater only in onEnable to build the
                            // scheduler's tick period, so the new value has no effect until then.
                            player.sendMessage("§4Attention ! §cPour que cette valeur soit appliquée, un redémarrage du serveur doit être effectué.");
                            return true;
                        } catch (NumberFormatException exception) {
                            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                            player.sendMessage("§4Syntaxe: §c/afk time set <time>");
                            return true;
                        }
                    }
                } else {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                    player.sendMessage("§4Syntaxe: §c/afk time <get|set>");
                    return true;
                }
            } else if (arg.equalsIgnoreCase("oplist")) {
                if (args.length < 2) {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                    player.sendMessage("§4Syntaxe: §c/afk oplist <add|remove|view>");
                    return true;
                } else if (args[1].equalsIgnoreCase("add")) {
                    if (args.length < 3) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§4Syntaxe: §c/afk oplist add <player>");
                        return true;
                    } else if (BlackAFK.getConfiguration().getStringList("operators").contains(args[2])) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§cCe joueur est déjà dans la liste !");
                        return true;
                    } else {
                        // The access test at the top rereads operators on every call, so an added
                        // name can use the command at once without a restart.
                        List<String> operators = BlackAFK.getConfiguration().getStringList("operators");
                        operators.add(args[2]);
                        BlackAFK.getConfiguration().set("operators", operators);
                        BlackAFK.getConfiguration().getStringList("operators").add(args[2]);
                        BlackAFK.getInstance().saveConfig();
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                        player.sendMessage("§aLe joueur §2" + args[2] + " §aa bien été ajouté à la liste !");
                        return true;
                    }
                } else if (args[1].equalsIgnoreCase("remove")) {
                    if (args.length < 3) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§4Syntaxe: §c/afk oplist remove <player>");
                        return true;
                    } else if (!BlackAFK.getConfiguration().getStringList("operators").contains(args[2])) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§cCe joueur n'est pas dans la liste !");
                        return true;
                    } else {
                        List<String> operators = BlackAFK.getConfiguration().getStringList("operators");
                        // The removal takes effect on that name's next call; an operator can also
                        // remove their own name, after which the access test refuses them.
                        operators.remove(args[2]);
                        BlackAFK.getConfiguration().set("operators", operators);
                        BlackAFK.getConfiguration().getStringList("operators").remove(args[2]);
                        BlackAFK.getInstance().saveConfig();
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                        player.sendMessage("§aLe joueur §2" + args[2] + " §aa bien été retiré de la liste !");
                        return true;
                    }
                } else if (args[1].equalsIgnoreCase("view")) {
                    // On an empty list this gives the same refusal reply as the players view,
                    // since both branches share the text.
                    if (BlackAFK.getConfiguration().getStringList("operators").isEmpty()) {
                        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                        player.sendMessage("§cLa liste des joueurs est vide !");
                        return true;
                    } else {
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 2);
                        player.sendMessage("§aListe des joueurs présents sur la liste:");
                        for (String s : BlackAFK.getConfiguration().getStringList("operators")) {
                            player.sendMessage("§2- " + s);
                        }
                        return true;
                    }
                } else {
                    player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                    player.sendMessage("§4Syntaxe: §c/afk oplist <add|remove|view>");
                    return true;
                }
            } else {
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
                player.sendMessage("§4Syntaxe: §c/afk <list|time|oplist>");
                return true;
            }
        } else {
            sender.sendMessage("§cIl faut que tu sois un joueur pour lancer cette commande !");
            return true;
        }
    }

}
