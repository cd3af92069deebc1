// Bukkit stand-in.
package org.bukkit.configuration;

public interface ConfigurationSection {
	String getString(String path);

	void set(String path, Object value);
}
