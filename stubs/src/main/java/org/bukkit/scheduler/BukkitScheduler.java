/*
 * Stand-in for the Bukkit API's BukkitScheduler: delayed tasks on a tick clock that only the
 * stand-in server's console moves forward.
 */
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private record Task(long due, long order, Runnable runnable) {
	}

	private final PriorityQueue<Task> tasks = new PriorityQueue<>(
			Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
	private long tick;
	private long order;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(tick + delay, order++, task));
	}

	/** Lets the given number of ticks pass, running every task that falls due, in order. */
	public void passTicks(long ticks) {
		long end = tick + ticks;
		while (!tasks.isEmpty() && tasks.peek().due() <= end) {
			Task task = tasks.poll();
			tick = task.due();
			task.runnable().run();
		}
		tick = end;
	}
}
