/*
 * Task thread whose run simply calls leftCopyObjects on the starter's monitor, with no beginWork,
 * endWork or error handling of its own.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class LeftCopyObjectsWorker extends TaskThread{
	private LeftCopyObjectsStarter starter;

	LeftCopyObjectsWorker(LeftCopyObjectsStarter starter, TaskManager taskManager, String string) {
		super(taskManager,string);
		this.starter = starter;
	}

	@Override
	public final void run() {
		starter.owner.leftCopyObjects();
	} 
}
