// Stand-in for Bukkit's FileConfiguration: settings on dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	protected Object root;

	/**
	 * Unlike Bukkit, which falls back to values registered as defaults, this stub reads only the
	 * loaded maps.
	 */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
