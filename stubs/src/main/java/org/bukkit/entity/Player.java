/*
 * Stand-in for the Bukkit API: a player on the stand-in server. What he is sent, his titles, his
 * flight and where he stands are printed as "[NAME] text".
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private Location location = new Location(0, 64, 0);

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    /**
     * The same for every join under one name, as on a server in offline mode.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /**
     * False once this player has quit, even when one of the same name has joined again.
     */
    public boolean isOnline() {
        return Bukkit.getPlayer(name) == this;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        show("stands at " + location);
    }

    public void setAllowFlight(boolean flight) {
        show("allow flight: " + flight);
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            show(line);
        }
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title: " + title + " | subtitle: " + subtitle + " | stay: " + stay + " ticks");
    }

    private void show(String text) {
        System.out.println("[" + name + "] " + text);
    }
}
