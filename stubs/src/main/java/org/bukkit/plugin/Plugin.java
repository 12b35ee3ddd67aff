/*
 * Stand-in for the Bukkit API's Plugin: the owner of listeners and scheduled tasks.
 */
package org.bukkit.plugin;

public interface Plugin {

	/** Writes the plug-in's configuration back to its config.yml. */
	void saveConfig();
}
