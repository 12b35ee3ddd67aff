/*
 * Stand-in for a Minecraft server running Bukkit, which is not rebuilt here. It loads one plug-in
 * from its plugin.yml, enables it and then reads console lines:
 *   op NAME            NAME becomes an operator
 *   join NAME          NAME logs in (a PlayerLoginEvent goes to the listeners)
 *   NAME: /CMD ARGS    NAME runs a command
 *   NAME: TEXT         NAME chats (an AsyncPlayerChatEvent goes to the listeners)
 *   tick N             N server ticks pass and the tasks that fall due run
 *   stop               ends the server
 * Any other line is a console command, such as pex user NAME remove NODE.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer {

	private static final Pattern PLAYER_LINE = Pattern.compile("(\\S+): (.*)");

	final Set<String> ops = new HashSet<>();
	final Set<String> banned = new HashSet<>();
	final Map<String, Player> online = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	/** Loads the plug-in found at the given jar or class folder; its files go under folder/plugins. */
	public StandInServer(File plugin, Path folder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		PluginCommand pex = new PluginCommand("pex");
		pex.setExecutor(new PermissionsEx(folder.resolve("plugins/PermissionsEx/permissions.yml")));
		commands.put("pex", pex);
		ClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, ?>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		main.init(folder.resolve("plugins").resolve((String) description.get("name")));
		main.onEnable();
		print("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		StandInServer server = new StandInServer(new File(args[0]), Path.of(args.length > 1 ? args[1] : "."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line);
		}
	}

	/** Runs one console line; an exception it raises is printed and the server goes on. */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		Matcher playerLine = PLAYER_LINE.matcher(line.trim());
		try {
			if (words.length == 2 && words[0].equals("op")) {
				ops.add(words[1]);
				print(words[1] + " is now an operator");
			} else if (words.length == 2 && words[0].equals("join")) {
				join(words[1]);
			} else if (words.length == 2 && words[0].equals("tick")) {
				scheduler.passTicks(Long.parseLong(words[1]));
			} else if (playerLine.matches()) {
				Player player = online.get(playerLine.group(1));
				String text = playerLine.group(2);
				if (player == null) {
					print(playerLine.group(1) + " is not online");
				} else if (text.startsWith("/")) {
					dispatchCommand(player, text.substring(1));
				} else {
					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
					pluginManager.callEvent(event);
					if (!event.isCancelled()) {
						print("<" + player.getName() + "> " + text);
					}
				}
			} else if (!line.isBlank()) {
				dispatchCommand(console, line);
			}
		} catch (Exception e) {
			print("Error: " + e);
		}
	}

	private void join(String name) {
		Player player = new StandInPlayer(this, name);
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		if (banned.contains(name)) {
			event.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server.");
		}
		pluginManager.callEvent(event);
		if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			online.put(name, player);
			print(name + " joined the game");
		} else {
			print("[refused " + name + "] " + event.getKickMessage());
		}
	}

	void print(String text) {
		out.println(text);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player getPlayer(String name) {
		return online.get(name);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return online.containsKey(name) ? online.get(name) : new StandInPlayer(this, name);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}
}
