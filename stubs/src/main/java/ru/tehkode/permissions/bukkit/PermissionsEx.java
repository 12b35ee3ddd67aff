/*
 * Stand-in for the PermissionsEx plug-in: keeps the nodes of each player name, also while the
 * player is offline and across restarts in a YAML file, and answers the console command
 * pex user NAME add|remove NODE.
 */
package ru.tehkode.permissions.bukkit;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx implements CommandExecutor {

	private static PermissionsEx instance;

	private final Path file;
	private final Map<String, Set<String>> nodes = new TreeMap<>();

	/** Reads the nodes kept in the given file, if it is there. */
	public PermissionsEx(Path file) throws IOException {
		instance = this;
		this.file = file;
		if (Files.exists(file)) {
			Map<String, List<String>> saved = new Yaml().load(Files.readString(file, StandardCharsets.UTF_8));
			saved.forEach((name, list) -> nodes.put(name, new TreeSet<>(list)));
		}
	}

	public static PermissionUser getUser(Player player) {
		return instance.user(player.getName());
	}

	private PermissionUser user(String name) {
		return new PermissionUser(nodes.computeIfAbsent(name, key -> new TreeSet<>()), this::save);
	}

	private void save() {
		Map<String, List<String>> saved = new TreeMap<>();
		nodes.forEach((name, set) -> saved.put(name, new ArrayList<>(set)));
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dump(saved), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length != 4 || !args[0].equalsIgnoreCase("user")
				|| !(args[2].equalsIgnoreCase("add") || args[2].equalsIgnoreCase("remove"))) {
			sender.sendMessage("/pex user <name> add|remove <node>");
			return true;
		}
		PermissionUser user = user(args[1]);
		if (args[2].equalsIgnoreCase("add")) {
			user.addPermission(args[3]);
		} else {
			user.removePermission(args[3]);
		}
		sender.sendMessage("pex: " + args[1] + " " + args[2] + " " + args[3]);
		return true;
	}
}
