package be.dradedor.easyfreeze.player;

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
	
	public Player getFreezedPlayer() {
		return this.player;
	}
	
	public Player getModerator() {
		return this.moderator;
	}
	
	public void teleportPlayerToLastLocation() {
		player.teleport(freezedLocation);
	}
}
