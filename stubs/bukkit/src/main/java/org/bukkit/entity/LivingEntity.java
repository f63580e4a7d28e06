// Stand-in for the Bukkit API: an entity with attributes.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class LivingEntity {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);

    /** Takes the base movement speed, jump strength and health, in that order; null where the entity lacks one. */
    public LivingEntity(String name, Double... baseValues) {
        this.name = name;
        for (int i = 0; i < baseValues.length; i++) {
            if (baseValues[i] != null) attributes.put(Attribute.values()[i], new AttributeInstance(baseValues[i]));
        }
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute.newer);
    }
}
