/*
 * When a frozen player quits, sends the moderator who froze them a warning five times and turns
 * off the player's flight. The map entry is left as it is.
 */
package be.dradedor.easyfreeze.listeners;

import be.dradedor.easyfreeze.EasyFreeze;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerEvent implements Listener {

	@EventHandler(ignoreCancelled = true)
	public void onQuit(PlayerQuitEvent e) {
		
		if(EasyFreeze.getMainClass().getFreezedPlayers().containsKey(e.getPlayer().getUniqueId())) {
			// This is the moderator saved when the freeze was made.
			Player moderator = EasyFreeze.getMainClass().getFreezedPlayer(e.getPlayer()).getModerator();
			for(int i = 0; i < 5; i++) {
			moderator.sendMessage(EasyFreeze.getMainClass().getMessage("player_disconnect").replace("$player$", e.getPlayer().getDisplayName()));
			}
			e.getPlayer().setAllowFlight(false);
		} else {
			return;
		}
		
		
	}
	
}
