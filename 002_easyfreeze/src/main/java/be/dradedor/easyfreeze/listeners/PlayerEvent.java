/*
 * Enforces the freeze by checking whether the event's player UUID is a key in the shared map. For
 * frozen players it cancels movement, commands, and teleports other than those caused by a command
 * or a plugin, and it sends a movement notice. When a frozen player quits, the player stored as
 * the map value is sent five copies of the disconnect message and the quitter's flight is turned
 * off. The map entry is left in place, so the player is still treated as frozen after rejoining.
 */
package be.dradedor.easyfreeze.listeners;

import be.dradedor.easyfreeze.EasyFreeze;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerEvent implements Listener {



    @EventHandler
    // dès qu'un joueur quitte le serveur
    public void onQuit(PlayerQuitEvent e) {
        UUID uuid = e.getPlayer().getUniqueId();

        if (EasyFreeze.getMainClass().freezePlayer.containsKey(uuid)) {
            // Holds the Player object saved when the freeze was applied.
            Player modo = EasyFreeze.getMainClass().freezePlayer.get(uuid);

            for (int i = 0;  i < 5; i++) {
                modo.sendMessage(EasyFreeze.getMainClass().getMessage("player_disconnect").replace("$player$", e.getPlayer().getDisplayName()));
            }

            e.getPlayer().setAllowFlight(false);
            return;
        }

    }

    @EventHandler
    // mouvement du joueur
    public void onMove(PlayerMoveEvent e){
        UUID uuid = e.getPlayer().getUniqueId();

        if (EasyFreeze.getMainClass().freezePlayer.containsKey(uuid)) {
            // Sent without the prefix on every cancelled move event, which fires often while the
            // player tries to move.
            e.getPlayer().sendMessage(EasyFreeze.getMainClass().getMessage("player_goes_freeze").replace("$player$", e.getPlayer().getDisplayName()));
            e.setCancelled(true);
        }

    }

    @EventHandler
    // bloque toutes les commandes d'un joueur gelé
    public void onCmd(PlayerCommandPreprocessEvent e) {
        UUID uuid = e.getPlayer().getUniqueId();

        if (EasyFreeze.getMainClass().freezePlayer.containsKey(uuid)) {
            // Blocks every command from a frozen player, including /freeze itself.
            e.setCancelled(true);
        }

    }

    @EventHandler
    // empêche le téléporter (sauf ceux par plugin et par command)
    public void onTeleport(PlayerTeleportEvent e) {
        // Teleports caused by a command or a plugin go through even for frozen players, so staff
        // can still move them.
        if (e.getCause() == PlayerTeleportEvent.TeleportCause.COMMAND || e.getCause() == PlayerTeleportEvent.TeleportCause.PLUGIN) return;
        UUID uuid = e.getPlayer().getUniqueId();

        if (EasyFreeze.getMainClass().freezePlayer.containsKey(uuid)) {
            e.setCancelled(true);
        }
    }
}
