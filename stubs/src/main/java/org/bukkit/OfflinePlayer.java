/*
 * Stand-in for the Bukkit API's OfflinePlayer: a player known by name, online or not.
 */
package org.bukkit;

public interface OfflinePlayer {

	String getName();

	/** Sets or clears the server's ban flag for this name; a banned name starts its login refused. */
	void setBanned(boolean banned);
}
