package com.lordara.util;

import java.util.Hashtable;

public final class TaskManager {

	/**
	 * GroupThread The thread group using in task manager
	 */
	private ThreadGroup group;
	/**
	 * An object of type ViewController that is used to update messages in the
	 * UI
	 */
	private ViewController logger = null;

	/**
	 * An object of type ViewController that is used to update messages in the
	 * UI
	 * 
	 * @param logger
	 */
	public final void setLogger(final ViewController logger) {
		this.logger = logger;
	}

	/**
	 * Create group thread for task manager
	 */
	public TaskManager(final String val) {
		// TaskThread's constructor places every task in this group, which is how the name lookups
		// below find them.
		group = new ThreadGroup(val);
		new Hashtable<String, String>();
	}

	/**
	 * method for starting thread
	 * 
	 * @param val
	 */
	public final boolean startTask(final TaskThread val) {
		try {
			val.start();
		} catch (IllegalThreadStateException illegalThreadStateException) {
			log(logger, "Illegal thread state exception:"
					+ illegalThreadStateException.getMessage(), "debug");
			return false;
		} catch (RuntimeException exp) {
			log(logger, "Exception in start task: " + exp.getMessage(), "debug");
			return false;
		}

		// False is returned when start() fails, for example on a thread started
		// twice. Failures also go to the logger.
		return true;
	}

	/**
	 * @return the thread group of the managed tasks
	 */
	public final ThreadGroup getGroup() {
		return group;
	}

	/**
	 * Asks all running task threads to stop; returns false if a thread of the
	 * group is not a task thread or no threads were found.
	 */
	public final boolean stopAll() {
		// An empty group returns false below rather than this true.
		boolean ret = true;
		try {
			log(logger, "Stop all running task have been invoked", "debug");
			Thread[] tasks = getAllRunningTasks();
			if (tasks == null) {
				return false;
			}
			for (int i = 0; i < tasks.length; i++) {
				Thread running = tasks[i];
				// Threads of the group that are not TaskThreads cannot be asked to stop. They make
				// the result false, but the loop goes on.
				if (running instanceof TaskThread) {
					TaskThread task = (TaskThread) running;
					task.requestStop();
				} else if (running != null) {
					ret = false;
				}
			}
		} catch (RuntimeException exp) {
			log(logger,
					"Exception while stop all task:" + exp.getMessage(),
					"debug");
			return false;
		}
		return ret;
	}

	/**
	 * Asks the task with the given name to stop, optionally waiting for it to
	 * finish; returns whether it is still alive.
	 * 
	 * @param physicalName
	 * @param waitForComplete
	 */
	public final boolean stopTask(final String physicalName,
			final boolean waitForComplete) {
		log(logger, "stop current running task - " + physicalName, "debug");
		try {
			Thread currentRunningThread = getRunningTask(physicalName);
			// An unknown name gives false, the same answer as a finished task.
			if (currentRunningThread == null) {
				return false;
			}
			if (currentRunningThread instanceof TaskThread) {
				TaskThread task = (TaskThread) currentRunningThread;
				task.requestStop();
			}
			// Waits in 10 ms steps with no timeout. An interrupt is logged, kept, and ends the wait.
			while (waitForComplete && currentRunningThread.isAlive()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException exp) {
					log(logger,
							"Exception while stopping  task:" + exp.getMessage(),
							"debug");
					Thread.currentThread().interrupt();
					break;
				}
			}
			// True means the task has not yet ended, for example when the wait was skipped or
			// interrupted.
			return currentRunningThread.isAlive();
		} catch (RuntimeException exp) {
			log(logger,
					"Exception while stopping  task:" + exp.getMessage(),
					"debug");
			return false;
		}

	}

	/**
	 * Finds a running thread by name, ignoring case.
	 * 
	 * @param physicalName
	 */
	private Thread getRunningTask(final String physicalName) {
		log(logger, "get running thread by invoking getRunningTask", "debug");
		Thread currentRunningThread = null;
		try {
			Thread[] tasks = getAllRunningTasks();
			if (tasks == null) {
				return currentRunningThread;
			}

			for (int i = 0; i < tasks.length; i++) {
				Thread running = tasks[i];
				String name = running.getName();
				// Names match ignoring case. If names repeat, the first match in enumeration order
				// wins.
				if (name != null && name.equalsIgnoreCase(physicalName)) {
					currentRunningThread = tasks[i];
					break;
				}
			}
		} catch (RuntimeException exp) {
			log(logger,
					"Exception caught while getting Task:" + exp.getMessage(),
					"debug");
			return currentRunningThread;
		}
		return currentRunningThread;
	}

	/**
	 * Returns the active threads of the group, or null if there are none.
	 */
	private Thread[] getAllRunningTasks() {
		log(logger, "get all running thread by invoking getAllRunningTasks",
				"debug");
		if (group == null) {
			return null;
		}
		if (group.activeCount() == 0) {
			return null;
		}
		Thread[] tasks;
		// The count is an estimate. Threads started after it are not enumerated, and when fewer
		// threads are copied the trailing slots stay null.
		int counts = group.activeCount();

		tasks = new Thread[counts];
		try {
			group.enumerate(tasks);
			return tasks;
		} catch (SecurityException securityException) {
			log(logger,
					"Exception while getting all running tasks:"
							+ securityException.getMessage(),
					"debug");
		}
		// Reached only after a SecurityException, and the array is returned as allocated.
		return tasks;
	}

	/**
	 * Checks whether a thread with the given name, ignoring case, is running.
	 * 
	 * @param physicalName
	 */
	public final boolean isTaskRunning(final String physicalName) {
		log(logger,
				"checking for thread which is being run with name " + physicalName,
				"debug");
		try {
			if (group == null) {
				return false;
			}
			if (group.activeCount() == 0) {
				return false;
			}
			Thread[] tasks = getAllRunningTasks();
			if (tasks == null) {
				return false;
			}
			for (int i = 0; i < tasks.length; i++) {
				Thread running = tasks[i];
				String name = running.getName();
				if (name != null && name.equalsIgnoreCase(physicalName)) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException exp) {
			log(logger,
					"Exception while checking for already running thread:"
							+ exp.getMessage(),
					"debug");
			return false;
		}
	}

	/**
	 * Passes the message to the logger according to the level ("Info",
	 * "debug" or "error").
	 * 
	 * @param logger
	 * @param message
	 * @param level
	 */
	private static void log(final ViewController logger, final String message,
			final String level) {
		// A null logger drops every message, as does a null or unrecognised level. Only "debug"
		// goes to the status line.
		if (logger != null) {
			if (level != null && level.equalsIgnoreCase("Info")) {
				logger.setIntValue(message, 0);
			} else if (level != null && level.equalsIgnoreCase("debug")) {
				logger.setStatus(message);
			} else if (level != null && level.equalsIgnoreCase("error")) {
				logger.removeEntry(message);
			}
		}
	}
}
