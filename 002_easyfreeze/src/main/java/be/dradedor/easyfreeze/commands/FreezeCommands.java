/*
 * Handles /freeze for players only. The single argument "reload" refreshes the config cache, and
 * any other single argument names an online player whose frozen state is toggled. A toggle adds or
 * removes the target's UUID in the shared map with the sender as its value, which the listener
 * uses to block the target and to notify that sender. It also switches the target's allow-flight
 * flag. Zero or more than one argument replies with the usage message.
 */
package be.dradedor.easyfreeze.commands;

import be.dradedor.easyfreeze.EasyFreeze;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false makes Bukkit also show the command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("errorsender"));
            return false;
        }

        Player p = (Player) sender;


        if (args.length == 0) {
            p.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("command_no_args"));
        }

        else if (args.length == 1) {
            // "reload" is checked before any player lookup, so a player actually named "reload"
            // cannot be toggled with this command.
            if (args[0].equalsIgnoreCase("reload")) {
                // A sender without the reload permission gets no reply, and the method still
                // returns true.
                if (p.hasPermission(EasyFreeze.getMainClass().getMessage("reload_permission"))) {
                    EasyFreeze.getMainClass().rlConfig();
                    p.sendMessage(EasyFreeze.getMainClass().getMessage("config_reload"));
                }
                return true;
            }

            if (!p.hasPermission(EasyFreeze.getMainClass().getMessage("freeze_permission"))) {
                p.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("nopermission"));
                return false;
            }

            // Finds online players only, and Bukkit may match on a name prefix rather than the
            // full name.
            Player target = Bukkit.getPlayer(args[0]);

            if (target == null) {
                p.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("player_not_found").replace("$player$", args[0]));
                return false;
            }

            // A UUID already in the map means the target is currently frozen, so this branch
            // unfreezes them.
            if (EasyFreeze.getMainClass().freezePlayer.containsKey(target.getUniqueId())) {
                p.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("unfreeze_complete").replace("$player$", target.getDisplayName()));
                target.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("player_goes_unfreeze"));
                target.setAllowFlight(false);

                EasyFreeze.getMainClass().freezePlayer.remove(target.getUniqueId());

            }

            else {
                p.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("freeze_complete").replace("$player$", target.getDisplayName()));
                target.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("player_goes_freeze").replace("$player$", target.getDisplayName()));
                target.setAllowFlight(true);

                // The sender is stored so that PlayerEvent.onQuit can tell this player when the
                // target leaves.
                EasyFreeze.getMainClass().freezePlayer.put(target.getUniqueId(), p);
            }



        } else p.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("command_no_args"));
        // Reached by the usage, reload and toggle paths. Only the console, permission and
        // unknown-player cases return false.
        return true;
    }
}
