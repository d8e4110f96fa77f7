// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit;

public enum Material { RAILS, POWERED_RAIL }
