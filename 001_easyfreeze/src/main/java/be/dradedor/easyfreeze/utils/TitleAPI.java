package be.dradedor.easyfreeze.utils;

import org.bukkit.entity.Player;

/**
 * Shows titles to players, fading in over 10 ticks and out over 20.
 */
public class TitleAPI {
	
	private static TitleAPI instance = new TitleAPI();
	
	public static TitleAPI getInstance() {
		return instance;
	}
	
	/**
	 * The title and subtitle stay on screen for the given number of ticks.
	 */
	public void sendTitle(Player player, String title, String subtitle, int ticks) {
		player.sendTitle(title, subtitle, 10, ticks, 20);
	}
}
