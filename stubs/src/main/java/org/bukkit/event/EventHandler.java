/*
 * Stand-in for the Bukkit API: marks a listener's method that receives the event of its one
 * parameter's class.
 */
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /**
     * True to skip this method for an event that is already cancelled.
     */
    boolean ignoreCancelled() default false;
}
