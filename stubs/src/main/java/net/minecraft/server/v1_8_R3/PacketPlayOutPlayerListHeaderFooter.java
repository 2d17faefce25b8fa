// Stand-in for Minecraft 1.8.8's packet that sets a player's tab-list header (a) and footer (b).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter {

    // the footer has no constructor parameter: plug-ins set b by reflection, as on the real server
    IChatBaseComponent a;
    IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        this.a = header;
    }
}
