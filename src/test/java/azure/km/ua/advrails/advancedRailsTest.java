/*
 * Drives the advancedRails plug-in through the Bukkit stubs and checks what it logs and how it
 * changes cart velocities. enable writes or removes the config file, sets up a local update host,
 * loads the plug-in and runs onEnable. A handler on the "Minecraft" logger appends every message
 * to the shared static log, which the tests compare. moves pushes cart moves through Server.move
 * and joins the velocities they end with.
 */
package azure.km.ua.advrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import updatehost.UpdateHost;

public class advancedRailsTest {
    static String log;
    static final Logger minecraft = Logger.getLogger("Minecraft");
    static final File config_file = new File("target/plugins/advancedRails/advancedRailsConfig.yml");
    static final String all = "{boost: {standart: true, storage: true, powered: true}, multiply: {standart: 3, storage: 2, powered: 4}}";

    static {
        minecraft.addHandler(new Handler() {
            // Drops the first 16 characters of each message before appending, so the expected
            // texts start after that prefix.
            public void publish(LogRecord record) { log += record.getMessage().substring(16) + "\n"; }
            public void flush() {}
            public void close() {}
        });
        // Routes the plug-in's HTTP requests through a proxy on this machine; enable sets the port
        // each time, so the update check reaches a local host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // putIfAbsent keeps a version set earlier: oldServerTest sets 1.1-R6 before this class
        // first loads.
        System.getProperties().putIfAbsent("bukkit.version", "1.10.2-R0.1");
    }

    /**
     * Enable with < config > (no file if null), the update host answering < latest > (a silent one if null)
     */
    static JavaPlugin enable(String config, String latest) throws Exception {
        config_file.getParentFile().mkdirs();
        config_file.delete();
        if ( config != null )
            Files.writeString(config_file.toPath(), config);

        // Binds a free port but never answers, and is used as the proxy when latest is null, so
        // the update request gets no reply; this is why updateCheckOlderEqualOrFailed has a
        // timeout.
        ServerSocket silent = new ServerSocket(0);
        HttpServer host = UpdateHost.start(0, latest);
        System.setProperty("http.proxyPort", "" + (latest == null ? silent.getLocalPort() : host.getAddress().getPort()));

        JavaPlugin plugin = Server.load(new File("target"));
        // Cleared after load and before onEnable, so log holds only what is logged from onEnable
        // on.
        log = "";
        plugin.onEnable();
        // Both hosts close as soon as onEnable returns, so the update check has to finish inside
        // it for the tests to see its lines.
        host.stop(0);
        silent.close();
        return plugin;
    }

    /**
     * Each move's final velocity in Vector.toString form, followed by a space; for example, a
     * boosted Minecart move with multiplier 3 gives "3.0,0.0,0.0 ".
     */
    static String moves(String... lines) throws Exception {
        String velocities = "";
        for ( String line : lines )
            velocities += Server.move(line) + " ";
        return velocities;
    }

    @Test
    public void enableLogsEachBoostedKind() throws Exception {
        enable(all, "0.2");
        assertEquals("Loading config file: " + config_file.getPath() + "\nStandart minecart velocity will be multiplied by: 3\n" +
                     "Storage minecart velocity will be multiplied by: 2\nPowered minecart velocity will be multiplied by: 4\n" +
                     "Plugin advancedRails v.0.2 enabled\n", log);
    }

    @Test
    public void enableWithNoBoostOrNoConfigFile() throws Exception {
        enable("{boost: {storage: true}, multiply: {storage: 1}}", "0.2");
        assertTrue(log.endsWith(".yml\nModule will not affect to any minecart, no boost configured in config file.\nPlugin advancedRails v.0.2 enabled\n"));
        enable(null, "0.2");
        assertEquals("Config file not found: " + config_file.getPath() + ". Nothing will boost.\nPlugin advancedRails v.0.2 enabled\n", log);
    }

    @Test
    public void boostScalesEachKindByItsMultiplier() throws Exception {
        // A boosted velocity is the unit direction times the multiplier: (0,0,-0.25) normalizes to
        // (0,0,-1), and times 2 this gives -2.0, not -0.5.
        enable(all, "0.2");
        assertEquals("3.0,0.0,0.0 0.0,0.0,-2.0 0.0,4.0,0.0 ",
                     moves("Minecart POWERED_RAIL 8 0.5 0 0", "StorageMinecart POWERED_RAIL 9 0 0 -0.25", "PoweredMinecart POWERED_RAIL 8 0 2 0"));
    }

    @Test
    public void boostLeavesOtherMovesAsTheyWere() throws Exception {
        // Only powered carts change here: standart is not boosted, storage has multiplier 1, and
        // the powered moves with data 7 or on RAILS keep 0.5.
        enable("{boost: {storage: true, powered: true}, multiply: {standart: 3, storage: 1, powered: 2}}", "0.2");
        assertEquals("0.5,0.0,0.0 0.5,0.0,0.0 2.0,0.0,0.0 0.5,0.0,0.0 0.5,0.0,0.0 ",
                     moves("Minecart POWERED_RAIL 8 0.5 0 0", "StorageMinecart POWERED_RAIL 8 0.5 0 0", "PoweredMinecart POWERED_RAIL 8 0.5 0 0",
                           "PoweredMinecart POWERED_RAIL 7 0.5 0 0", "PoweredMinecart RAILS 8 0.5 0 0"));
    }

    @Test
    public void updateCheckAnnouncesNewVersion() throws Exception {
        enable(null, "0.3");
        assertTrue(log.endsWith("enabled\n----------------------------------\nNew version available: 0.3\n" +
                                "Please check: http://plugin-updates.example/minecraft/advancedRails/\n----------------------------------\n"));
    }

    @Test(timeout = 30000)
    public void updateCheckOlderEqualOrFailed() throws Exception {
        enable(null, "0.1");
        assertTrue(log.endsWith("enabled\nYour plugin's version is higher than last available. WTF?\n"));
        enable(null, "0.2");
        assertTrue(log.endsWith("enabled\n"));
        // A reply of 0, an unreadable reply and a silent host are all expected to log the same
        // failure.
        for ( String latest : new String[] {"0", "none", null} ) {
            enable(null, latest);
            assertTrue(log.endsWith("enabled\nUnable to check for updates\n"));
        }
    }

    @Test
    public void disableLogs() throws Exception {
        enable(null, "0.2").onDisable();
        assertTrue(log.endsWith("enabled\nPlugin advancedRails v.0.2 disabled\n"));
    }
}
