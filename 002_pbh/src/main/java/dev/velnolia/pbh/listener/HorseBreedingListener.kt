/*
 * Changes the movement speed, jump strength and max health of a newborn horse-type foal when two
 * animals breed. For each of the three attributes, the listener reads that attribute's settings
 * from ConfigManager. When the attribute's modify flag is on, it passes both parents' base values
 * and the configured ranges to AttributeCalculator and writes the result as the foal's base value.
 * The attributes are handled independently in a fixed order, and each one logs either its new
 * value or that it was left unmodified.
 */
package dev.velnolia.pbh.listener

import dev.velnolia.pbh.config.ConfigManager
import dev.velnolia.pbh.util.AttributeCalculator
import org.bukkit.attribute.Attribute
import org.bukkit.entity.AbstractHorse
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityBreedEvent
import java.util.logging.Logger

/**
 * onEntityBreed is only called once this listener is registered with the Bukkit plugin manager.
 */
class HorseBreedingListener(
    private val configManager: ConfigManager,
    private val logger: Logger
) : Listener {

    @EventHandler
    fun onEntityBreed(event: EntityBreedEvent) {
        val foal = event.entity

        // Births of other animals pass through untouched; AbstractHorse also covers donkeys, mules
        // and llamas.
        if (foal is AbstractHorse) {
            val mother = event.mother as AbstractHorse
            val father = event.father as AbstractHorse

            logger.info("Breeding horses: Mother(${mother.name}, ${mother.uniqueId}), Father(${father.name}, ${father.uniqueId})")

            // The cap passed as max is vanillaRange.endInclusive scaled by multiplier as a
            // percentage, so endInclusive 10 and multiplier 150 give 15. A parent without the
            // attribute counts as vanillaRange.start.
            val movementSpeed = configManager.movementSpeed
            if (movementSpeed.modify) {
                // If the foal has no movement speed attribute, the block is skipped and nothing is
                // logged for it.
                foal.getAttribute(Attribute.MOVEMENT_SPEED)?.let { movementSpeedAttribute ->
                    val baseValue = AttributeCalculator.calculateAttributeBaseValue(
                        (mother.getAttribute(Attribute.MOVEMENT_SPEED)?.baseValue ?: movementSpeed.vanillaRange.start),
                        (father.getAttribute(Attribute.MOVEMENT_SPEED)?.baseValue ?: movementSpeed.vanillaRange.start),
                        movementSpeed.vanillaRange.endInclusive * movementSpeed.multiplier / 100,
                        movementSpeed.vanillaRange.start,
                        movementSpeed.vanillaRange.endInclusive,
                        configManager.useVanillaOffspringAttributeRange,
                        movementSpeed.offspringRange,
                        movementSpeed.ignoreExcess,
                        movementSpeed.ignoreDeficit
                    )
                    logger.info("Foal movement speed: $baseValue (modified)")
                    // Only the base value is replaced, so any modifiers already on the foal's
                    // attribute still apply on top of it.
                    movementSpeedAttribute.baseValue = baseValue
                }
            } else {
                // Logs the settings object rather than a foal value, because nothing was computed.
                logger.info("Foal movement speed: $movementSpeed (not modified)")
            }

            val jumpStrength = configManager.jumpStrength
            if (jumpStrength.modify) {
                // Uses the same calculation as movement speed, fed with the jump strength settings
                // and each parent's jump strength.
                foal.getAttribute(Attribute.JUMP_STRENGTH)?.let { jumpStrengthAttribute ->
                    val baseValue = AttributeCalculator.calculateAttributeBaseValue(
                        (mother.getAttribute(Attribute.JUMP_STRENGTH)?.baseValue ?: jumpStrength.vanillaRange.start),
                        (father.getAttribute(Attribute.JUMP_STRENGTH)?.baseValue ?: jumpStrength.vanillaRange.start),
                        jumpStrength.vanillaRange.endInclusive * jumpStrength.multiplier / 100,
                        jumpStrength.vanillaRange.start,
                        jumpStrength.vanillaRange.endInclusive,
                        configManager.useVanillaOffspringAttributeRange,
                        jumpStrength.offspringRange,
                        jumpStrength.ignoreExcess,
                        jumpStrength.ignoreDeficit
                    )
                    logger.info("Foal jump strength: $baseValue (modified)")
                    jumpStrengthAttribute.baseValue = baseValue
                }
            } else {
                logger.info("Foal jump strength: $jumpStrength (not modified)")
            }

            val health = configManager.health
            if (health.modify) {
                // Only the max health base is set here; the foal's current health is not changed
                // by this listener.
                foal.getAttribute(Attribute.MAX_HEALTH)?.let { maxHealthAttribute ->
                    val baseValue = AttributeCalculator.calculateAttributeBaseValue(
                        (mother.getAttribute(Attribute.MAX_HEALTH)?.baseValue ?: health.vanillaRange.start),
                        (father.getAttribute(Attribute.MAX_HEALTH)?.baseValue ?: health.vanillaRange.start),
                        health.vanillaRange.endInclusive * health.multiplier / 100,
                        health.vanillaRange.start,
                        health.vanillaRange.endInclusive,
                        configManager.useVanillaOffspringAttributeRange,
                        health.offspringRange,
                        health.ignoreExcess,
                        health.ignoreDeficit
                    )
                    logger.info("Foal health: $baseValue (modified)")
                    maxHealthAttribute.baseValue = baseValue
                }
            } else {
                logger.info("Foal health: $health (not modified)")
            }
        }
    }
}
