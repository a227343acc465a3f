/*
 * Handles /freeze, but only for players. With no arguments or more than one it prints the usage
 * text. "reload" rereads the config for holders of the reload permission. Any other single
 * argument names an online player who is toggled between frozen and unfrozen. Freezing only adds
 * or removes the entry in EasyFreeze's map, and the repeating task does the holding.
 */
package be.dradedor.easyfreeze.commands;

import be.dradedor.easyfreeze.EasyFreeze;
import be.dradedor.easyfreeze.utils.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommands implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("errorsender"));
			// Returning false makes Bukkit show the command's usage text.
			return false;
		}
		
		Player player = (Player) sender;
		
		if(args.length == 0) {
			player.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("command_no_args"));
		} else if(args.length == 1) {
			
			// This is checked before the freeze permission, so reloading needs only the reload
			// permission. Without that permission nothing is sent, yet true is still returned.
			if(args[0].equalsIgnoreCase("reload")) {
				
				if(player.hasPermission(EasyFreeze.getMainClass().getMessage("reload_permission"))) {
					
					EasyFreeze.getMainClass().rlConfig();
					player.sendMessage(EasyFreeze.getMainClass().getMessage("config_reload"));
				
				}
				return true;
			}
			
			if(!player.hasPermission(EasyFreeze.getMainClass().getMessage("freeze_permission"))) {
				player.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("nopermission"));
				return false;
			}
			
			// Looks up online players only. It returns null when no one online matches the name.
			Player playerCible = Bukkit.getPlayer(args[0]);
			if(playerCible == null) {
				// $player$ in the message is replaced by the name as typed.
				player.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("player_not_found").replace("$player$", args[0]));
			} else {
				freezedPlayer(playerCible, player);
			}
			
		} else {
			player.sendMessage(EasyFreeze.getMainClass().getMessage("prefix") + EasyFreeze.getMainClass().getMessage("command_no_args"));
		}
		
		
		return true;
	}
	
	/**
	 * If the player is in the map, removes the player and shows the unfreeze title. Otherwise adds
	 * the player with the current location and moderator and shows the freeze title.
	 */
	public void freezedPlayer(Player player, Player moderator) {
		
		if(EasyFreeze.getMainClass().getFreezedPlayers().containsKey(player.getUniqueId())) {
			EasyFreeze.getMainClass().deleteFreezedPlayer(player);
			TitleAPI.getInstance().sendTitle(player, EasyFreeze.getMainClass().getMessage("player_goes_unfreeze_title"), EasyFreeze.getMainClass().getMessage("player_goes_unfreeze_subtitle"), 100);
		} else {
			EasyFreeze.getMainClass().addFreezedPlayer(player, moderator);
			TitleAPI.getInstance().sendTitle(player, EasyFreeze.getMainClass().getMessage("player_goes_freeze_title"), EasyFreeze.getMainClass().getMessage("player_goes_freeze_subtitle"), 100);
		}
		
	}
	
}
