// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

// a path is one key
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	public String getString(String path) {
		Object value = map.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		if (value == null) {
			map.remove(path);
		} else {
			map.put(path, value);
		}
	}

	public boolean isConfigurationSection(String path) {
		return map.get(path) instanceof ConfigurationSection;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? (ConfigurationSection) map.get(path) : null;
	}

	/**
	 * Replaces any value at the key with an empty section that, unlike Bukkit's, has no parent or
	 * root.
	 */
	public ConfigurationSection createSection(String path) {
		MemorySection section = new MemorySection();
		map.put(path, section);
		return section;
	}

	protected void read(Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			if (entry.getValue() instanceof Map) {
				((MemorySection) createSection(entry.getKey().toString())).read((Map<?, ?>) entry.getValue());
			} else {
				set(entry.getKey().toString(), entry.getValue());
			}
		}
	}

	protected Map<String, Object> write() {
		Map<String, Object> values = new LinkedHashMap<>();
		map.forEach((key, value) -> values.put(key, value instanceof MemorySection ? ((MemorySection) value).write() : value));
		return values;
	}
}
