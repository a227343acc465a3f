/*
 * On every run, teleports each online frozen player back to the place saved at freeze time and
 * resends the multiline freeze text. Offline entries are skipped.
 */
package be.dradedor.easyfreeze.runnable;

import be.dradedor.easyfreeze.EasyFreeze;
import be.dradedor.easyfreeze.player.FreezedPlayer;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FreezeRunnable extends BukkitRunnable {

	

	@Override
	public void run() {
		
		for(FreezedPlayer fPlayer : EasyFreeze.getMainClass().getFreezedPlayers().values()) {
			Player player = fPlayer.getFreezedPlayer();
			if(!player.isOnline()) {
				continue;
			}
			
			fPlayer.teleportPlayerToLastLocation();
			player.sendMessage(EasyFreeze.getMainClass().getMessage("player_freeze_chat"));
			
		}
		
	}

}
