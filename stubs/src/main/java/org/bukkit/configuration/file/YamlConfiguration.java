// Stand-in for Bukkit's YamlConfiguration: settings from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			config.root = new Yaml().load(reader);
		} catch (IOException e) {
			// A missing file leaves it empty.
		}
		return config;
	}
}
