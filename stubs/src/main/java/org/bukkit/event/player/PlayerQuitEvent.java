/*
 * Stand-in for the Bukkit API: a player leaves the server; he is still online while it is handled.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
