// Stand-in for Bukkit 1.8.8's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {

    public FoodLevelChangeEvent(Entity entity) {
        super(entity);
    }
}
