/*
 * Stand-in for the server's player object: a name whose operator status, ban flag and online state
 * live in the stand-in server, and whose nodes live in the PermissionsEx stand-in.
 */
package standin;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return isOp() || PermissionsEx.getUser(this).has(node);
	}

	@Override
	public boolean isOp() {
		return server.ops.contains(name);
	}

	@Override
	public void kickPlayer(String message) {
		server.online.remove(name);
		server.print("[kick " + name + "] " + message);
	}

	@Override
	public void setBanned(boolean banned) {
		if (banned) {
			server.banned.add(name);
		} else {
			server.banned.remove(name);
		}
	}
}
