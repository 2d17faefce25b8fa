// Stand-in for Bukkit 1.8.8's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {

    public EntityDamageEvent(Entity entity) {
        super(entity);
    }
}
