/*
 * Stand-in for the Bukkit API: static access to the one running stand-in server.
 */
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    /**
     * Online players only, name matched without case; null when nobody matches.
     */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    /**
     * The online player with that UUID, or null.
     */
    public static Player getPlayer(UUID id) {
        return server.getPlayer(id);
    }
}
