// Stand-in for Bukkit 1.8.8's EntityEvent, with the cancel flag that both of its events here have.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityEvent {

    private final Entity entity;
    private boolean cancelled;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
