/*
 * Task thread whose run simply calls leftMove on the starter's monitor, with no beginWork, endWork
 * or error handling of its own.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class LeftMoveWorker extends TaskThread{
	private LeftMoveStarter starter;

	LeftMoveWorker(LeftMoveStarter starter, TaskManager taskTracker, String string) {
		super(taskTracker,string);
		this.starter = starter;
	}

	@Override
	public final void run() {
		starter.owner.leftMove();
	}
}
