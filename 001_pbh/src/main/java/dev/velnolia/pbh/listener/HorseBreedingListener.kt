package dev.velnolia.pbh.listener

import dev.velnolia.pbh.config.ConfigManager
import dev.velnolia.pbh.util.AttributeCalculator
import org.bukkit.attribute.Attribute
import org.bukkit.entity.Horse
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityBreedEvent
import java.util.logging.Logger

/**
 * Listens for breeding events and rewrites the movement speed, jump strength and max health base
 * values of a newborn horse from its parents' values and the matching settings in configManager.
 */
class HorseBreedingListener(
    private val configManager: ConfigManager,
    private val logger: Logger,
) : Listener {

    @EventHandler
    fun onEntityBreed(event: EntityBreedEvent) {
        val foal = event.entity
        // Offspring that are not Horse instances are left untouched, so none of the three
        // attribute blocks run for them.
        if (foal is Horse) {
            // The casts require both parents to be Horse instances as well as the foal.
            val (mother, father) = event.run { Pair(mother as Horse, father as Horse) }
            logger.info("Breeding horses: Mother(${mother.name}, ${mother.uniqueId}), Father(${father.name}, ${father.uniqueId})")

                // Inside apply, modify, multiplier, vanillaRange, offspringRange, ignoreExcess and
                // ignoreDeficit all come from the movement speed settings.
                configManager.movementSpeed.apply {
                    if (modify) {
                        // A foal without this attribute skips the update silently, with no log
                        // line.
                        foal.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED)?.let {
                            // The cap is the vanilla maximum scaled by multiplier as a percentage,
                            // so a vanilla maximum of 10 with multiplier 150 gives 15. A parent
                            // missing the attribute counts as the vanilla minimum. For example,
                            // with parents 10 and 14, minimum 5 and cap 15, the buffer is 0.3 × 10
                            // = 3 and the spread is 4 + 3 = 7. The average is 12, so a random
                            // factor of 0.5 gives 15.5, which is mirrored back to 14.5 unless
                            // ignoreExcess is set.
                            val newBaseValue = AttributeCalculator.calculateAttributeBaseValue(
                                mother.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED)?.baseValue
                                    ?: vanillaRange.start,
                                father.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED)?.baseValue
                                    ?: vanillaRange.start,
                                vanillaRange.endInclusive * multiplier / 100,
                                vanillaRange.start,
                                vanillaRange.endInclusive,
                                configManager.useVanillaOffspringAttributeRange,
                                offspringRange,
                                ignoreExcess,
                                ignoreDeficit
                            )
                            logger.info("Foal movement speed: $newBaseValue (modified)")
                            // This replaces whatever base value the server had already given the
                            // foal, and each attribute block makes its own random draw.
                            it.baseValue = newBaseValue
                        }
                    } else {
                        // This logs the settings object's string form rather than the foal's
                        // actual value.
                        logger.info("Foal movement speed: ${configManager.movementSpeed} (not modified)")
                    }
                }

                configManager.jumpStrength.apply {
                    // This block follows the same steps as the speed block, but its cap, range and
                    // flags come from the jump strength settings.
                    if (modify) {
                        foal.getAttribute(Attribute.HORSE_JUMP_STRENGTH)?.let {
                            val newBaseValue = AttributeCalculator.calculateAttributeBaseValue(
                                mother.getAttribute(Attribute.HORSE_JUMP_STRENGTH)?.baseValue
                                    ?: vanillaRange.start,
                                father.getAttribute(Attribute.HORSE_JUMP_STRENGTH)?.baseValue
                                    ?: vanillaRange.start,
                                vanillaRange.endInclusive * multiplier / 100,
                                vanillaRange.start,
                                vanillaRange.endInclusive,
                                configManager.useVanillaOffspringAttributeRange,
                                offspringRange,
                                ignoreExcess,
                                ignoreDeficit
                            )
                            logger.info("Foal jump strength: $newBaseValue (modified)")
                            // Setting the new base value here does not affect the speed or health
                            // values written by the other blocks.
                            it.baseValue = newBaseValue
                        }
                    } else {
                        logger.info("Foal jump strength: ${configManager.jumpStrength} (not modified)")
                    }
                }

                configManager.health.apply {
                    // This block follows the same steps again, using the health settings and the
                    // max health attribute of each horse.
                    if (modify) {
                        foal.getAttribute(Attribute.GENERIC_MAX_HEALTH)?.let {
                            val newBaseValue = AttributeCalculator.calculateAttributeBaseValue(
                                mother.getAttribute(Attribute.GENERIC_MAX_HEALTH)?.baseValue
                                    ?: vanillaRange.start,
                                father.getAttribute(Attribute.GENERIC_MAX_HEALTH)?.baseValue
                                    ?: vanillaRange.start,
                                vanillaRange.endInclusive * multiplier / 100,
                                vanillaRange.start,
                                vanillaRange.endInclusive,
                                configManager.useVanillaOffspringAttributeRange,
                                offspringRange,
                                ignoreExcess,
                                ignoreDeficit
                            )
                            logger.info("Foal health: $newBaseValue (modified)")
                            // Only the base value of max health changes; no other health value of
                            // the foal is touched here.
                            it.baseValue = newBaseValue
                        }
                    } else {
                        // As in the other branches, this prints the health settings object, not a
                        // value taken from the foal.
                        logger.info("Foal health: ${configManager.health} (not modified)")
                    }
                }

        }
    }
}
