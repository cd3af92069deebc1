// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends MemorySection {

	public void load(String file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new FileReader(file)) {
			Map<?, ?> values = new Yaml().load(reader);
			map.clear();
			if (values != null) {
				read(values);
			}
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(file + ": " + e.getMessage());
		}
	}

	/**
	 * Unlike Bukkit, save creates no missing parent folders and writes no header.
	 */
	public void save(String file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(write(), writer);
		}
	}
}
