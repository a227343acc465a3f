/*
 * Stand-in for the Bukkit API: an event that, cancelled, does not take place.
 */
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
