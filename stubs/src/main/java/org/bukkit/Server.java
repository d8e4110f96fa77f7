// Stand-in for a Minecraft server running Bukkit: does the server's part in starting a plug-in
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Create the main class that plugin.yml names, with its data folder < root >/plugins/<name>
     */
    public static JavaPlugin load(File root) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File(root, "plugins/" + description.get("name")));
        return plugin;
    }

    /**
     * Hand a move "<cart kind> <block type> <block data> <velocity x y z>" to the plug-in's handlers
     */
    public static Vector move(String line) throws Exception {
        String[] field = line.trim().split("\\s+");
        Vehicle cart = (Vehicle) Class.forName("org.bukkit.entity." + field[0]).getConstructor().newInstance();
        cart.teleport(new Location(new Block(Material.valueOf(field[1]), Byte.parseByte(field[2]))));
        cart.setVelocity(new Vector(Double.parseDouble(field[3]), Double.parseDouble(field[4]), Double.parseDouble(field[5])));
        Bukkit.getServer().getPluginManager().callEvent(new VehicleMoveEvent(cart));
        return cart.getVelocity();
    }

    /**
     * Enable the plug-in, print the velocity after each move read from standard input, disable it
     */
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("").getAbsoluteFile());
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank())
                System.out.println(move(line));
        plugin.onDisable();
    }
}
