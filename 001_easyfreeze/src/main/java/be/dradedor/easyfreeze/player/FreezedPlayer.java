package be.dradedor.easyfreeze.player;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FreezedPlayer {

	private Player player;
	private Player moderator;
	private Location freezedLocation;
	
	public FreezedPlayer(Player player, Player moderator) {
		this.player = player;
		this.moderator = moderator;
		// Captured once at freeze time. Every teleport returns the player to this point.
		freezedLocation = player.getLocation();
	}
	
	/**
	 * One who joins again is a new player object under the same UUID, so the online one is given.
	 */
	public Player getFreezedPlayer() {
		Player online = Bukkit.getPlayer(this.player.getUniqueId());
		return online != null ? online : this.player;
	}
	
	public Player getModerator() {
		return this.moderator;
	}
	
	public void teleportPlayerToLastLocation() {
		getFreezedPlayer().teleport(freezedLocation);
	}
}
