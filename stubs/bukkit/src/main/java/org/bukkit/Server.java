// Stand-in for the Bukkit server: loads and enables a plug-in, calls one EntityBreedEvent and prints the foal.
// Usage: java -jar <this jar> PLUGIN_JAR SERVER_FOLDER FOAL MOTHER FATHER, each entity KIND:SPEED:JUMP:HEALTH,
// KIND one of horse, donkey, cow, and an empty value where the entity lacks that attribute.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.Map;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plug-in that the loader's plugin.yml names, with its data folder under serverFolder, and enables it. */
    public void load(ClassLoader loader, File serverFolder) throws Exception {
        Map<String, String> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(serverFolder, "plugins/" + name));
        plugin.onEnable();
    }

    public static LivingEntity entity(String spec) {
        String[] parts = spec.split(":", -1);
        Double[] baseValues = new Double[3];
        for (int i = 0; i < 3; i++) baseValues[i] = parts[i + 1].isEmpty() ? null : Double.valueOf(parts[i + 1]);
        return switch (parts[0]) {
            case "horse" -> new Horse(parts[0], baseValues);
            case "donkey" -> new AbstractHorse(parts[0], baseValues);
            case "cow" -> new LivingEntity(parts[0], baseValues);
            default -> throw new IllegalArgumentException("Unknown kind: " + parts[0]);
        };
    }

    private static String value(LivingEntity entity, Attribute attribute, String format) {
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? "none" : String.format(Locale.ROOT, format, instance.getBaseValue());
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File(args[1]));
        LivingEntity foal = entity(args[2]);
        server.getPluginManager().callEvent(new EntityBreedEvent(foal, entity(args[3]), entity(args[4])));
        System.out.println("foal " + foal.getName() + ": movement speed " + value(foal, Attribute.MOVEMENT_SPEED, "%.4f")
                + ", jump strength " + value(foal, Attribute.JUMP_STRENGTH, "%.4f")
                + ", health " + value(foal, Attribute.MAX_HEALTH, "%.2f"));
    }
}
