// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit;

public class Bukkit {
    private static final Server server = new Server();

    /**
     * The server's version: setting bukkit.version, by default that of a 1.2-era server
     */
    public static String getBukkitVersion() { return System.getProperty("bukkit.version", "1.2.5-R4.0"); }

    public static Server getServer() { return server; }
}
