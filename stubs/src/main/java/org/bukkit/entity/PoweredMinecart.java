// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit.entity;

public class PoweredMinecart extends Minecart {
}
