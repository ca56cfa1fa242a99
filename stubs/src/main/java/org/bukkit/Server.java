// Stand-in for the Bukkit server and the server's start.
package org.bukkit;

import com.sk89q.worldedit.regions.Region;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;

public class Server {
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    public final Map<List<Integer>, Material> blocks = new LinkedHashMap<>();

    public Server(Path pluginsFolder, boolean worldEdit) throws Exception {
        if (worldEdit) {
            plugins.put("WorldEdit", new JavaPlugin() {});
        }
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.configFile = pluginsFolder.resolve(name + "/config.yml");
        plugins.put(name, plugin);
        ((Map<String, ?>) description.get("commands")).keySet().forEach(command -> commands.put(command, new Command()));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"), true);
        Player player = new Player(server, new Region(Arrays.stream(args, 0, 6).mapToInt(Integer::parseInt).toArray()), new ArrayList<>());
        server.dispatch(player, args[6], Arrays.copyOfRange(args, 7, args.length));
        for (Runnable task; (task = server.tasks.poll(5, TimeUnit.SECONDS)) != null; ) {
            task.run();
        }
        server.plugins.values().forEach(JavaPlugin::onDisable);
        player.messages().forEach(System.out::println);
        System.out.println(server.blocks);
    }

    public void dispatch(CommandSender sender, String label, String... args) {
        Command command = commands.get(label);
        // An unknown label throws NullPointerException here, where Bukkit's dispatchCommand
        // returns false.
        if (command.executor != null) {
            command.executor.onCommand(sender, command, label, args);
        }
    }

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugins.values().remove(plugin);
        plugin.onDisable();
    }

    /**
     * Ignores the plugin and only queues the task until a caller polls tasks; Bukkit runs it on
     * the main thread on the next tick.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public Block getBlockAt(int x, int y, int z) {
        // Ignores applyPhysics and only records the material in blocks.
        return (type, applyPhysics) -> blocks.put(List.of(x, y, z), type);
    }

    public interface Block {
        void setType(Material type, boolean applyPhysics);
    }
}
