/*
 * Stand-in for Bukkit's scheduler: delayed tasks run on the server's ticks once their delay has passed,
 * asynchronous tasks one after another on a worker thread. Tasks may be scheduled from any thread.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private record Task(long due, Runnable task) {
	}

	private final ExecutorService async = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "Async task");
		thread.setDaemon(true);
		return thread;
	});
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public synchronized void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		scheduleSyncDelayedTask(plugin, task, delay);
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		async.execute(task);
	}

	/** One server tick: runs, on the calling thread, every delayed task that is due. */
	public void tick() {
		List<Task> due = new ArrayList<>();
		synchronized (this) {
			currentTick++;
			for (Task task : tasks) {
				if (task.due() <= currentTick) {
					due.add(task);
				}
			}
			tasks.removeAll(due);
		}
		for (Task task : due) {
			try {
				task.task().run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

}
