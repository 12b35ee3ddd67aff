/*
 * Stand-in for PermissionsEx's PermissionUser: the permission nodes recorded under one player name.
 */
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

public class PermissionUser {

	private final Set<String> nodes = new HashSet<>();

	public void addPermission(String node) {
		nodes.add(node);
	}

	public void removePermission(String node) {
		nodes.remove(node);
	}

	public boolean has(String node) {
		return nodes.contains(node);
	}
}
