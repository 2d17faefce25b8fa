// Stand-in for CraftBukkit 1.8.8's CraftPlayer: the Bukkit player with its server-side handle.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle;

    public CraftPlayer(String name, int ping) {
        super(name);
        handle = new EntityPlayer(this, ping);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
