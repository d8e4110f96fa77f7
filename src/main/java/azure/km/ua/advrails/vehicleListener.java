package azure.km.ua.advrails;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.util.Vector;

public class vehicleListener implements Listener {
    /**
     * Static and overwritten by every constructor call, so the most recently registered plugin
     * instance is the one the handlers read.
     */
    public static advancedRails plugin;
    public static final Logger log = Logger.getLogger("Minecraft");

    /**
     * vehicleListener's constructor
     * @param instance advancedRails
     */
    public vehicleListener(advancedRails instance) { 
        vehicleListener.plugin = instance; 
    }

    /**
     * Vehicle move event handler
     * @param event
     */
    @EventHandler(ignoreCancelled = true)
    public void onVehicleMove(VehicleMoveEvent event) {

        // Get vehicle
        Vehicle vehicle = event.getVehicle();
        
        // Get block under vehicle
        Block block = vehicle.getLocation().getBlock();

        // The location's block is the one the cart occupies, which is the rail itself.
        if ( block != null &&
             block.getType() == Material.POWERED_RAIL ) {
             
            // In the rail's data value, bit 0x8 means powered. The lower bits hold the rail's
            // shape.
            boolean powered = (block.getData()&0x8) != 0;
            
            // Handle, if rails is powered
            if ( powered ) {
                // Powered Minecart
                if ( vehicle instanceof PoweredMinecart ) {
                    poweredMinecartHandler(vehicle);
                // Storage Minecart
                } else if ( vehicle instanceof StorageMinecart ) {
                    storageMinecartHandler(vehicle);
                // Standart Minecart
                } else if ( vehicle instanceof Minecart ) {
                    minecartHandler(vehicle);
                } 
            }
        }
    }

    /**
     * Minecart handler. If configured in advancedRailsConfig.yml, minecart
     * velocity will be multiplied by < advancedRails.boost_multiply[0] >
     * @param vehicle
     */    
    private void minecartHandler( Vehicle vehicle ) {
        
        if ( plugin.boost_flag[0] &&
             plugin.boost_multiply[0] > 1 ) {        
    
            // Applied on every move event over a powered rail, so the speed is set again each time
            // rather than added up.
            vehicle.setVelocity( calculateVelocity(vehicle, plugin.boost_multiply[0]) );
        }
    }
    
    /**
     * Storage Minecart handler. If configured in advancedRailsConfig.yml, minecart
     * velocity will be multiplied by < advancedRails.boost_multiply[1] >
     * @param vehicle
     */ 
    private void storageMinecartHandler( Vehicle vehicle ) {
        if ( plugin.boost_flag[1] &&
             plugin.boost_multiply[1] > 1 ) {

            vehicle.setVelocity( calculateVelocity(vehicle, plugin.boost_multiply[1]) );
        }
    }

    /**
     * Powered Minecart handler. If configured in advancedRailsConfig.yml, minecart
     * velocity will be multiplied by < advancedRails.boost_multiply[2] >
     * @param vehicle
     */ 
    private void poweredMinecartHandler( Vehicle vehicle ) {
        if ( plugin.boost_flag[2] &&
             plugin.boost_multiply[2] > 1 ) {

            vehicle.setVelocity( calculateVelocity(vehicle, plugin.boost_multiply[2]) );
        }
    }
    
    /**
     * Calculate vehicle velocity: the normalized movement direction
     * scaled by < multiply >
     * @param vehicle
     * @param multiply
     * @return new Vector
     */ 
    private Vector calculateVelocity( Vehicle vehicle, int multiply ) {
        Vector velocity = vehicle.getVelocity();
        // Normalizing makes the new speed equal the multiplier whatever the incoming speed. For
        // example, (0.3, 0, 0.4) becomes (0.6, 0, 0.8), and times 3 gives (1.8, 0, 2.4).
        velocity.normalize();
        velocity.multiply( multiply );
        return velocity;
    }
}
