/*
 * Starts the plugin: it rejects servers older than 1.2, registers the move listener, and loads
 * per-cart-type boost settings from a YAML file in the data folder. The loaded values go into
 * public arrays that vehicleListener reads through its static plugin reference on every move
 * event. A cart is boosted only when its flag is true and its multiplier is above 1. Enabling ends
 * with a remote version check whose failure is only logged.
 */
package azure.km.ua.advrails;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class advancedRails extends JavaPlugin {
    public static final Logger log = Logger.getLogger("Minecraft");
    /**
     * Evaluated once at class load; a version string such as "1.2.5-R1.0" splits into "1", "2",
     * "5", "R1", "0", so index 0 is the major and index 1 the minor number.
     */
    private static String[] bukkit_ver = Bukkit.getBukkitVersion().split("[.-]");
    
    /**
     * Plugin version
     */
    public static double version      = 0.2;
    private static String module_url  = "http://plugin-updates.example/minecraft/advancedRails/";
    public File modConfigFile;
    private YamlConfiguration modConfig;

    /**
     * [0] - standart_rails
     * [1] - storage_carts
     * [2] - powered_carts
     */
    public boolean[] boost_flag = {true, true, false};
    /**
     * The multiplier is the new speed rather than a factor of the current one, because
     * calculateVelocity normalizes first. For example, (0.3, 0, 0.4) with multiplier 2 becomes
     * (1.2, 0, 1.6).
     */
    public int[] boost_multiply = {1, 1, 1};    

    public void onEnable() {
        
        // Check Bukkit version
        if ( Integer.parseInt(bukkit_ver[0]) == 1 && Integer.parseInt(bukkit_ver[1]) < 2 ) {
            log.info("[advancedRails] You are runnig old craftbukkit vesion ( < 1.2 ). " +
                     "advancedRails must be used with server version 1.2 or higher");
        } else {
        
            // Register vehicle move handler
            Bukkit.getServer().getPluginManager().registerEvents(new vehicleListener(this), this);
        
            // Read config file
            modConfigFile = new File(this.getDataFolder(), "advancedRailsConfig.yml");

            // Without a readable file the field defaults stay in force, but with multipliers of 1
            // none of them boost.
            if( modConfigFile.canRead() ) {
                log.info("[advancedRails] Loading config file: " + modConfigFile.getPath());

                modConfig = YamlConfiguration.loadConfiguration( modConfigFile );
                
                // Keys missing from an existing file fall back to false and 1, so any boost must
                // be switched on explicitly.
                boost_flag[0] = modConfig.getBoolean("boost.standart", false);
                boost_flag[1] = modConfig.getBoolean("boost.storage" , false);
                boost_flag[2] = modConfig.getBoolean("boost.powered" , false);
                
                boost_multiply[0] = modConfig.getInt("multiply.standart", 1);
                boost_multiply[1] = modConfig.getInt("multiply.storage" , 1);
                boost_multiply[2] = modConfig.getInt("multiply.powered" , 1);
                
                if( boost_flag[0] && boost_multiply[0] > 1 )
                    log.info("[advancedRails] Standart minecart velocity will be multiplied by: "+boost_multiply[0]);
                if( boost_flag[1] && boost_multiply[1] > 1 )
                    log.info("[advancedRails] Storage minecart velocity will be multiplied by: "+boost_multiply[1]);
                if( boost_flag[2] && boost_multiply[2] > 1 )
                    log.info("[advancedRails] Powered minecart velocity will be multiplied by: "+boost_multiply[2]);

                // This mirrors the handlers' own flag-and-multiplier test, so the message appears
                // exactly when no cart type can be boosted.
                if( (!boost_flag[0] || boost_multiply[0] <= 1) &&
                    (!boost_flag[1] || boost_multiply[1] <= 1) &&
                    (!boost_flag[2] || boost_multiply[2] <= 1) )
                    
                    log.info("[advancedRails] Module will not affect to any minecart, no boost configured in config file.");
            } else {
                log.info("[advancedRails] Config file not found: " + modConfigFile.getPath() + ". Nothing will boost.");
            }

            log.info("[advancedRails] Plugin advancedRails v." + version + " enabled");
                
            // Try to connect to remote version control host
            try {
                // This runs synchronously inside onEnable, so an unreachable host can stall
                // enabling until the connection or read timeouts expire.
                double latest_version = versionChecker.getLastVersion(module_url+"version/");
  
                if ( latest_version > 0 ) {
    
                    if ( latest_version > version ) {
                        log.info("[advancedRails] ----------------------------------");
                        log.info("[advancedRails] New version available: " + latest_version );
                        log.info("[advancedRails] Please check: " + module_url);
                        log.info("[advancedRails] ----------------------------------");
                    } else if ( latest_version < version ) {
                        log.info("[advancedRails] Your plugin's version is higher than last available. WTF?");
                    } 

                } else {
                    // A non-positive answer is routed to the same catch as network and parse
                    // errors.
                    throw new Exception();
                }
            } catch (Exception ex) {
                log.info("[advancedRails] Unable to check for updates");
            }
        }
    }

    public void onDisable() {
        log.info("[advancedRails] Plugin advancedRails v."+version+" disabled");
    }
}
