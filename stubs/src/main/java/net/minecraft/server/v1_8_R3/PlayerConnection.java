// Stand-in for Minecraft 1.8.8's PlayerConnection: a packet sent to the player is what its client shows.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    /** The tab-list header and footer packet: the player's tab list shows both. */
    public void sendPacket(PacketPlayOutPlayerListHeaderFooter packet) {
        // Accepts only this packet type here; the server's sendPacket takes any packet.
        player.sendMessage("tab-list header: " + packet.a.text);
        player.sendMessage("tab-list footer: " + (packet.b == null ? "" : packet.b.text));
    }
}
