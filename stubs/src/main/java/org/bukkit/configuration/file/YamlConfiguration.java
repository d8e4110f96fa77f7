// Stand-in for the Bukkit API of a Minecraft server
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Object root;

    /**
     * Parse < file > with SnakeYAML; empty if it can't be read
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // A malformed file fails silently here, whereas Bukkit logs it at SEVERE.
        try (Reader reader = new FileReader(file)) {
            config.root = new Yaml().load(reader);
        } catch (Exception ex) {
        }
        return config;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    public int getInt(String path, int def) { return get(path) instanceof Number value ? value.intValue() : def; }
}
