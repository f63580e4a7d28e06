package dev.velnolia.pbh

import dev.velnolia.pbh.util.AttributeCalculator
import org.bukkit.Server
import org.bukkit.attribute.Attribute
import org.bukkit.entity.LivingEntity
import org.bukkit.event.entity.EntityBreedEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Files

/** The default config.yml with an offspringRange so narrow that a foal gets its parents' average. */
val narrowConfig = PbhPlugin::class.java.classLoader.getResource("config.yml")!!.readText()
    .replace("{min: -0.5, max: 0.5}", "{min: 0.0, max: 0.000000001}")

/** Enables the plug-in in a new server, with [config] as its config.yml if given, and breeds the foal. */
fun breed(foal: String, mother: String, father: String, config: String? = null,
          folder: File = Files.createTempDirectory("server").toFile()): LivingEntity {
    config?.let { File(folder, "plugins/PBH").apply { mkdirs() }.resolve("config.yml").writeText(it) }
    val server = Server()
    server.load(PbhPlugin::class.java.classLoader, folder)
    return Server.entity(foal).also { server.pluginManager.callEvent(EntityBreedEvent(it, Server.entity(mother), Server.entity(father))) }
}

fun LivingEntity.values() = listOf(Attribute.MOVEMENT_SPEED, Attribute.JUMP_STRENGTH, Attribute.MAX_HEALTH)
    .map { getAttribute(it)?.baseValue }

class PbhPluginTest {

    @Test
    fun `enabling writes config yml and a breed sets the foal from its parents`(@TempDir folder: File) {
        val foal = breed("horse:0.1:0.4:15", "horse:0.25:0.7:22", "horse:0.25:0.7:22", folder = folder)
        assertTrue(File(folder, "plugins/PBH/config.yml").isFile)
        // With equal parents the spread is 30% of the vanilla span, times a factor of at most 0.5.
        listOf(0.25 to 0.225, 0.7 to 0.6, 22.0 to 15.0).zip(foal.values()) { (parent, span), value ->
            assertEquals(parent, value!!, 0.15 * span)
        }
    }

    @Test
    fun `modify false leaves the foal's value as it was born`() {
        val values = breed("horse:0.1:0.4:15", "horse:0.3:0.9:20", "horse:0.3:0.9:20",
            narrowConfig.replaceFirst("modify: true", "modify: false")).values()
        assertEquals(0.1, values[0])
        assertEquals(0.9, values[1]!!, 1e-6)
    }

    @Test
    fun `a cow's breed is left untouched`() {
        assertEquals(listOf(0.1, 0.4, 15.0), breed("cow:0.1:0.4:15", "cow:0.3:0.9:20", "cow:0.3:0.9:20", narrowConfig).values())
    }

    @Test
    fun `a lacking parent counts as the vanilla minimum and a lacking foal attribute stays lacking`() {
        val foal = breed("horse::0.4:15", "horse:0.3::20", "horse:0.3:0.8:", narrowConfig)
        assertNull(foal.values()[0])
        assertEquals(0.6, foal.values()[1]!!, 1e-6)
        assertEquals(17.5, foal.values()[2]!!, 1e-6)
    }

    /** The calculator with vanilla range 0.1 to 0.3, so a spread of 0.06 at the vanilla cap, and a fixed factor. */
    private fun calculate(parent: Double, otherParent: Double, factor: Double, max: Double = 0.3, useVanilla: Boolean = false,
                          ignoreExcess: Boolean = false, ignoreDeficit: Boolean = false) =
        AttributeCalculator.calculateAttributeBaseValue(parent, otherParent, max, 0.1, 0.3, useVanilla,
            factor..factor + 1e-12, ignoreExcess, ignoreDeficit)

    @Test
    fun `the calculator clamps parents, mirrors once and keeps what it is told to`() {
        assertEquals(0.2, calculate(0.0, 1.0, 0.0), 1e-9) // parents clamped to 0.1 and 0.3
        assertEquals(0.24, calculate(0.3, 0.3, 1.0), 1e-9) // 0.36 mirrored below the cap
        assertEquals(0.36, calculate(0.3, 0.3, 1.0, ignoreExcess = true), 1e-9)
        assertEquals(0.16, calculate(0.1, 0.1, -1.0), 1e-9) // 0.04 mirrored above the minimum
        assertEquals(0.04, calculate(0.1, 0.1, -1.0, ignoreDeficit = true), 1e-9)
        assertEquals(0.0, calculate(0.3, 0.3, 5.0), 1e-9) // 0.6 mirrored once, to below the minimum
        assertEquals(0.35, calculate(0.2, 0.2, 1.0, max = 0.6), 1e-9) // spread from the cap 0.6
        assertEquals(0.26, calculate(0.2, 0.2, 1.0, max = 0.6, useVanilla = true), 1e-9) // from the vanilla max
    }
}
