// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent {
    private final Vehicle vehicle;

    public VehicleMoveEvent(Vehicle vehicle) { this.vehicle = vehicle; }

    public Vehicle getVehicle() { return vehicle; }
}
