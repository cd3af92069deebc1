// Bukkit stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		// Unlike Bukkit, a missing name, main or version is accepted.
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
	}
}
