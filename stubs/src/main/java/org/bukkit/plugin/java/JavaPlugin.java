/*
 * Stand-in for the Bukkit API: a plug-in's main class. Its commands, with their usage, are those of
 * its plugin.yml, and its config is config.yml in plugins/NAME/ under the working folder, with the
 * plug-in's own config.yml as defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<String, Object> description = resource("plugin.yml");
    private final File configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        Object declared = description.get("commands");
        if (declared instanceof Map<?, ?> map) {
            map.forEach((name, entry) -> commands.put(name.toString(),
                    new PluginCommand(entry instanceof Map<?, ?> keys ? Objects.toString(keys.get("usage"), "") : "")));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(configFile, resource("config.yml"));
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    private Map<String, Object> resource(String name) {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            Map<String, Object> map = in == null ? null : new Yaml().load(in);
            return map == null ? new LinkedHashMap<>() : map;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
