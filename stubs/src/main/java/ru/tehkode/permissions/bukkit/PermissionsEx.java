/*
 * Stand-in for the PermissionsEx plug-in: keeps the nodes of each player name, also while the
 * player is offline, and answers the console command pex user NAME add|remove NODE.
 */
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx implements CommandExecutor {

	private static PermissionsEx instance;

	private final Map<String, PermissionUser> users = new HashMap<>();

	public PermissionsEx() {
		instance = this;
	}

	public static PermissionUser getUser(Player player) {
		return instance.user(player.getName());
	}

	private PermissionUser user(String name) {
		return users.computeIfAbsent(name, key -> new PermissionUser());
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
