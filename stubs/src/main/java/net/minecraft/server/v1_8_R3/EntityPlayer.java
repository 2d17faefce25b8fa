// Stand-in for Minecraft 1.8.8's EntityPlayer: the connection's ping in ms and the connection itself.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {

    public int ping;
    public PlayerConnection playerConnection;

    /**
     * The ping stays fixed at its join value here; the server updates it.
     */
    public EntityPlayer(Player player, int ping) {
        this.ping = ping;
        this.playerConnection = new PlayerConnection(player);
    }
}
