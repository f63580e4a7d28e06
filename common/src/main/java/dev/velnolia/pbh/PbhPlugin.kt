/*
 * Enabling the plug-in copies the default config.yml if it is absent, reads its settings and
 * registers the breeding listener with them.
 */
package dev.velnolia.pbh

import dev.velnolia.pbh.config.ConfigManager
import dev.velnolia.pbh.listener.HorseBreedingListener
import org.bukkit.plugin.java.JavaPlugin

class PbhPlugin : JavaPlugin() {

    override fun onEnable() {
        saveDefaultConfig()
        val configManager = ConfigManager(config)
        server.pluginManager.registerEvents(HorseBreedingListener(configManager, logger), this)
    }
}
