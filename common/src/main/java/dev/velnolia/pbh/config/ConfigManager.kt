package dev.velnolia.pbh.config

import org.bukkit.configuration.file.FileConfiguration

/**
 * The plug-in's settings, read from its config.yml.
 */
class ConfigManager(config: FileConfiguration) {
    val useVanillaOffspringAttributeRange = config.getBoolean("useVanillaOffspringAttributeRange")
    val movementSpeed = AttributeSettings.read(config, "movementSpeed")
    val jumpStrength = AttributeSettings.read(config, "jumpStrength")
    val health = AttributeSettings.read(config, "health")
}

/**
 * The settings of one attribute. The multiplier is the percent of the vanilla maximum that caps a foal.
 */
data class AttributeSettings(
    val modify: Boolean,
    val multiplier: Double,
    val vanillaRange: ClosedRange<Double>,
    val offspringRange: ClosedRange<Double>,
    val ignoreExcess: Boolean,
    val ignoreDeficit: Boolean,
) {
    companion object {
        fun read(config: FileConfiguration, path: String) = AttributeSettings(
            config.getBoolean("$path.modify"),
            config.getDouble("$path.multiplier"),
            config.getDouble("$path.vanillaRange.min")..config.getDouble("$path.vanillaRange.max"),
            config.getDouble("$path.offspringRange.min")..config.getDouble("$path.offspringRange.max"),
            config.getBoolean("$path.ignoreExcess"),
            config.getBoolean("$path.ignoreDeficit"),
        )
    }
}
