/*
 * Bukkit plugin entry point that holds the shared frozen-player map and a cache of configured
 * messages and permission names, which the command executor and the event listener read through
 * the static instance. onEnable sets that instance, writes the default config, fills the cache
 * with rlConfig, and only then registers the /freeze executor and the listener. Because of that
 * order, getMainClass returns null before enabling, and getMessage gives its fallback text for any
 * key that rlConfig did not store.
 */
package be.dradedor.easyfreeze;

import be.dradedor.easyfreeze.commands.FreezeCommands;
import be.dradedor.easyfreeze.listeners.PlayerEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyFreeze extends JavaPlugin {

    /**
     * Assigned in onEnable and read through getMainClass by FreezeCommands and PlayerEvent.
     */
    public static EasyFreeze instance;

    /**
     * Keyed by the frozen player's UUID. The value is the player who ran the freeze.
     * FreezeCommands adds and removes entries, and PlayerEvent only checks or reads them.
     */
    public HashMap<UUID, Player>  freezePlayer = new HashMap<>();
    /**
     * Maps short keys such as "prefix" to config text. Message entries already have their colour
     * codes converted.
     */
    public HashMap<String, String> configResult = new HashMap<>();


    public void onEnable() {
        instance = this;

        Bukkit.getLogger().info("----------------------------------------------------------------");
        Bukkit.getLogger().info("EasyFreeze by PLUGINDEV");
        Bukkit.getLogger().info("This is a FREE PLUGIN. If you want the source code, let me know.");
        Bukkit.getLogger().info("----------------------------------------------------------------");


        // copyDefaults(true) adds missing default keys to the loaded config, and saveConfig writes
        // the result to the plugin's config file.
        getConfig().options().copyDefaults(true);
        saveConfig();

        rlConfig();

        getCommand("freeze").setExecutor(new FreezeCommands());

        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new PlayerEvent(), this);
    }

    public void rlConfig() {
        // Re-reads the file from disk, so edits made while the server is running take effect on
        // the next reload command.
        reloadConfig();

        this.configResult.clear();

        // Turns '&' colour codes into the section sign Bukkit uses. For example, "&cHi" becomes
        // "§cHi". If a path is missing, getString returns null and the replace call throws.
        this.configResult.put("prefix", getConfig().getString("main.prefix").replace("&", "§"));
        this.configResult.put("errorsender", getConfig().getString("message.errorsender").replace("&", "§"));
        this.configResult.put("nopermission", getConfig().getString("message.nopermission").replace("&", "§"));
        this.configResult.put("player_goes_freeze", getConfig().getString("message.player_goes_freeze").replace("&", "§"));
        this.configResult.put("player_goes_unfreeze", getConfig().getString("message.player_goes_unfreeze").replace("&", "§"));
        this.configResult.put("freeze_complete", getConfig().getString("message.freeze_complete").replace("&", "§"));
        this.configResult.put("unfreeze_complete", getConfig().getString("message.unfreeze_complete").replace("&", "§"));
        this.configResult.put("player_not_found", getConfig().getString("message.player_not_found").replace("&", "§"));
        this.configResult.put("player_disconnect", getConfig().getString("message.player_disconnect").replace("&", "§"));
        this.configResult.put("command_no_args", getConfig().getString("message.command_no_args").replace("&", "§"));
        this.configResult.put("config_reload", getConfig().getString("message.config_reload").replace("&", "§"));


        // Permission nodes are stored without colour conversion because they are passed to
        // hasPermission as they are.
        this.configResult.put("reload_permission", getConfig().getString("permission.reloading_plugin"));
        this.configResult.put("freeze_permission", getConfig().getString("permission.freeze"));

    }

    /**
     * Returns the cached value for the key. Otherwise it returns a fallback that ends with the
     * key, so getMessage("prefix") with no cached entry gives "...Error code: prefix".
     */
    public String getMessage(final String message) {
        if (this.configResult.get(message) != null) {
            return this.configResult.get(message);
        }

        return "Hello, i found a problem in the configuration file. Reset the configuration and contact me if the problem persists. Error code: " + message;
    }


    public void onDisable() {
        saveConfig();
    }


    public static EasyFreeze getMainClass() {
        return instance;
    }
}
