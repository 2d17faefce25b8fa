// Stand-in for Bukkit 1.8.8's Entity: what an entity event is about.
package org.bukkit.entity;

public interface Entity {
}
