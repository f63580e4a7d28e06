// Stand-in for the Bukkit API: two entities bred a child.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Holds only the child and its two parents, while Bukkit's event also carries the breeder, the
 * item used and the experience.
 */
public class EntityBreedEvent {
    private final LivingEntity entity;
    private final LivingEntity mother;
    private final LivingEntity father;

    public EntityBreedEvent(LivingEntity entity, LivingEntity mother, LivingEntity father) {
        this.entity = entity;
        this.mother = mother;
        this.father = father;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public LivingEntity getMother() {
        return mother;
    }

    public LivingEntity getFather() {
        return father;
    }
}
