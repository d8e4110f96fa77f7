// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Vehicle {
    private Location location;
    /**
     * Null until set, unlike a Bukkit entity's velocity.
     */
    private Vector velocity;

    public Location getLocation() { return location; }

    public boolean teleport(Location location) { this.location = location; return true; }

    public Vector getVelocity() { return velocity; }

    public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
