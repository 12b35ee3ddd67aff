package main;

import java.util.List;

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

		// A restart or reload drops BanCommand's timers; start again each one that it noted.
		for (String note : cfg.getStringList("Strafen"))
		{
			String[] parts = note.split(" ");
			Bukkit.getScheduler().runTaskLater(this, () -> {
				if (parts[1].equals("ban.id.4"))
				{
					Bukkit.getOfflinePlayer(parts[0]).setBanned(false);
				}
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + parts[0] + " remove " + parts[1]);
				List<String> notes = cfg.getStringList("Strafen");
				notes.remove(note);
				cfg.set("Strafen", notes);
				saveConfig();
			}, Math.max(0, (Long.parseLong(parts[2]) - System.currentTimeMillis()) / 50));
		}
	}
}
