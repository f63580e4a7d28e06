// Stand-in for the Bukkit API: a horse.
package org.bukkit.entity;

public class Horse extends AbstractHorse {
    public Horse(String name, Double... baseValues) {
        super(name, baseValues);
    }
}
