/*
 * Bukkit plugin entry point that owns the shared state: a map of frozen players and a cache of
 * config strings. onEnable stores the static instance, writes default config keys, fills the cache
 * through rlConfig, then registers the freeze command, a repeating task and a quit listener, which
 * all reach this state through getMainClass. Every message and permission node is read from the
 * cache through getMessage, so rlConfig has to run before any command or task uses them.
 */
package be.dradedor.easyfreeze;

import be.dradedor.easyfreeze.commands.FreezeCommands;
import be.dradedor.easyfreeze.listeners.PlayerEvent;
import be.dradedor.easyfreeze.player.FreezedPlayer;
import be.dradedor.easyfreeze.runnable.FreezeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyFreeze extends JavaPlugin {
	
	/**
	 * Keyed by player UUID, so a player has at most one entry; addFreezedPlayer and
	 * deleteFreezedPlayer change it, and the repeating task walks its values on every run.
	 */
	public HashMap<UUID, FreezedPlayer> freezedPlayer = new HashMap<UUID, FreezedPlayer>();
	/**
	 * Cache of config values under short keys. Chat texts have & turned into §, permission nodes
	 * stay raw, and each list entry is joined into one string.
	 */
	public HashMap<String, String> configResult = new HashMap<String, String>();
	/**
	 * Set first in onEnable, so the command, listener and task see this plugin through
	 * getMainClass.
	 */
	public static EasyFreeze instance;
	
	@Override
	public void onEnable() {
		instance = this;
		Bukkit.getLogger().info("----------------------------------------------------------------");
		Bukkit.getLogger().info("EasyFreeze by PLUGINMAKER");
		Bukkit.getLogger().info("This is a FREE PLUGIN. If you want the source code, let me know.");
		Bukkit.getLogger().info("----------------------------------------------------------------");
		
		// copyDefaults plus saveConfig write any keys missing from the file on disk, so the reads
		// in rlConfig find values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		rlConfig();
		
		getCommand("freeze").setExecutor(new FreezeCommands());
		// Starts at once and repeats every 5 ticks, which is four times a second at 20 ticks per
		// second.
		new FreezeRunnable().runTaskTimer(this, 0L, 5L);
		
		PluginManager pluginManager = Bukkit.getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerEvent(), this);
	}

	/**
	 * Rereads the file and rebuilds the cache. It is cleared first so keys from the last load are
	 * dropped. A missing string key makes getString return null, and the replace call then throws,
	 * which leaves the cache partly filled.
	 */
	public void rlConfig() {
		reloadConfig();
		
		configResult.clear();
		
		// Main.
		configResult.put("prefix", getConfig().getString("main.prefix").replace("&", "§"));
		
		// Message.
		configResult.put("errorsender", getConfig().getString("message.errorsender").replace("&", "§"));
		configResult.put("nopermission", getConfig().getString("message.nopermission").replace("&", "§"));
		configResult.put("freeze_complete", getConfig().getString("message.freeze_complete").replace("&", "§"));
		configResult.put("unfreeze_complete", getConfig().getString("message.unfreeze_complete").replace("&", "§"));
		configResult.put("player_not_found", getConfig().getString("message.player_not_found").replace("&", "§"));
		configResult.put("player_disconnect", getConfig().getString("message.player_disconnect").replace("&", "§"));
		configResult.put("command_no_args", getConfig().getString("message.command_no_args").replace("&", "§"));
		configResult.put("config_reload", getConfig().getString("message.config_reload").replace("&", "§"));
		
		// Freeze.
		configResult.put("player_goes_freeze_title", getConfig().getString("freeze.player_goes_freeze_title").replace("&", "§"));
		configResult.put("player_goes_freeze_subtitle", getConfig().getString("freeze.player_goes_freeze_subtitle").replace("&", "§"));
		configResult.put("player_goes_unfreeze_title", getConfig().getString("freeze.player_goes_unfreeze_title").replace("&", "§"));
		configResult.put("player_goes_unfreeze_subtitle", getConfig().getString("freeze.player_goes_unfreeze_subtitle").replace("&", "§"));
		
		// Permission
		configResult.put("reload_permission", getConfig().getString("permission.reloading_plugin"));
		configResult.put("freeze_permission", getConfig().getString("permission.freeze"));
		
		// Multilines.
		StringBuilder sbFreeze = new StringBuilder("");
		// A missing list gives an empty string. Every line ends in a newline, so ["&cStop",
		// "Wait"] becomes "§cStop\nWait\n".
		List<String> listFreeze = getConfig().getStringList("multilines.player_freeze_chat");
		for(String lineFreeze : listFreeze) {
			sbFreeze.append(lineFreeze.replace("&", "§") + "\n");
		}
		configResult.put("player_freeze_chat", sbFreeze.toString());
		
		StringBuilder sbUnFreeze = new StringBuilder("");
		List<String> listUnFreeze = getConfig().getStringList("multilines.player_unfreeze_chat");
		for(String lineUnFreeze : listUnFreeze) {
			sbUnFreeze.append(lineUnFreeze.replace("&", "§") + "\n");
		}
		configResult.put("player_unfreeze_chat", sbUnFreeze.toString());
		
	}
	
	/**
	 * An unknown key returns a fallback text that ends with the key, never null, so callers can
	 * concatenate the result directly.
	 */
	public String getMessage(String key) {
		if(configResult.get(key) != null) {
			return configResult.get(key);
		} else {
			
			return "Hello, i found a problem in the configuration file. Reset the configuration and contact me if the problem persists. Error code: " + key;
		}
	}
	
	@Override
	public void onDisable() {
		saveConfig();
	}
	
	public HashMap<UUID, FreezedPlayer> getFreezedPlayers() {
		return freezedPlayer;
	}
	
	/**
	 * Returns null when the player is not frozen.
	 */
	public FreezedPlayer getFreezedPlayer(Player player) {
		return freezedPlayer.get(player.getUniqueId());
	}
	
	public void deleteFreezedPlayer(Player player) {
		if(freezedPlayer.get(player.getUniqueId()) == null) {
			return;
		}
		
		freezedPlayer.remove(player.getUniqueId());
	}
	
	/**
	 * An existing entry is kept, so a second call does not replace the saved location or
	 * moderator.
	 */
	public void addFreezedPlayer(Player player, Player moderator) {
		if(freezedPlayer.get(player.getUniqueId()) != null) {
			return;
		} else {
		freezedPlayer.put(player.getUniqueId(), new FreezedPlayer(player, moderator));
		}
		
	}
	
	public static EasyFreeze getMainClass() {
		return instance;
	}
}
