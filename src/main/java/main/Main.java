package main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Loaded first in onEnable, since BanCommand and JoinEvent read the Website key when created.
	 */
	public static FileConfiguration cfg;

	@Override
	public void onEnable()
	{
		saveDefaultConfig();
		cfg = getConfig();

		getCommand("ban").setExecutor(new BanCommand(this));
		getCommand("unban").setExecutor(new UnbanCommand());
		getCommand("unmute").setExecutor(new UnmuteCommand());

		Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
		Bukkit.getPluginManager().registerEvents(new MuteEvent(), this);
	}
}
