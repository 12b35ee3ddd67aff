/*
 * Stand-in for PermissionsEx's PermissionUser: the permission nodes recorded under one player name.
 */
package ru.tehkode.permissions;

import java.util.Set;

public class PermissionUser {

	private final Set<String> nodes;
	private final Runnable save;

	/** Works on the given nodes and runs save after each change. */
	public PermissionUser(Set<String> nodes, Runnable save) {
		this.nodes = nodes;
		this.save = save;
	}

	public void addPermission(String node) {
		nodes.add(node);
		save.run();
	}

	public void removePermission(String node) {
		nodes.remove(node);
		save.run();
	}

	public boolean has(String node) {
		return nodes.contains(node);
	}
}
