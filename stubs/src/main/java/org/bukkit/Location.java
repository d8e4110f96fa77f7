// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final Block block;

    public Location(Block block) { this.block = block; }

    public Block getBlock() { return block; }
}
