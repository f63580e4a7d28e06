// Stand-in for the Bukkit API: any horse, donkey included.
package org.bukkit.entity;

public class AbstractHorse extends LivingEntity {
    public AbstractHorse(String name, Double... baseValues) {
        super(name, baseValues);
    }
}
