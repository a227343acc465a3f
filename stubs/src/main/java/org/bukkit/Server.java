/*
 * Stand-in for a Bukkit server, which can't be had here. It loads one plug-in jar as the server
 * does (plugin.yml, main class, onEnable), then takes typed lines, each described in README.md,
 * and prints what players and the console are sent as "[NAME] text".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final CommandSender console = message -> System.out.println("[CONSOLE] " + message);
    private final JavaPlugin plugin;
    private long tick;

    public Server(File pluginJar) throws Exception {
        Bukkit.server = this;
        ClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer(String name) {
        // A name is matched here only in full, while Bukkit's getPlayer(String) also accepts a
        // player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public void runTaskTimer(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
    }

    /**
     * Takes one typed line: join, tick, a console command, or a player's command, move, teleport
     * or quit.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].equals("join")) {
            players.put(words[1].toLowerCase(), new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
        } else if (words[0].equals("tick")) {
            for (long n = words.length > 1 ? Long.parseLong(words[1]) : 1; n > 0; n--) {
                tick++;
                tasks.forEach((task, timing) -> {
                    if (timing[0] <= tick) {
                        timing[0] = tick + timing[1];
                        task.run();
                    }
                });
            }
        } else if (words[0].startsWith("/")) {
            command(console, line.trim());
        } else if (getPlayer(words[0]) == null) {
            System.out.println("no player " + words[0] + " is online");
        } else {
            player(getPlayer(words[0]), words, line.trim().substring(words[0].length()).trim());
        }
    }

    private void player(Player player, String[] words, String rest) {
        if (rest.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                command(player, rest);
            }
        } else if (words[1].equals("move") || words[1].equals("teleport")) {
            boolean teleport = words[1].equals("teleport");
            PlayerMoveEvent event = teleport ? new PlayerTeleportEvent(player, TeleportCause.valueOf(words[2].toUpperCase())) : new PlayerMoveEvent(player);
            int at = teleport ? 3 : 2;
            Location to = new Location(Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
            pluginManager.callEvent(event);
            player.teleport(event.isCancelled() ? player.getLocation() : to);
        } else if (words[1].equals("quit")) {
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(words[0].toLowerCase());
        } else {
            System.out.println("unknown line: " + String.join(" ", words));
        }
    }

    private void command(CommandSender sender, String typed) {
        String[] words = typed.substring(1).trim().split("\\s+");
        Command command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void stop() {
        plugin.onDisable();
    }
}
