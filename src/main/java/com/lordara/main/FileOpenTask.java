/*
 * Wraps one mainWindow.openFile call in a TaskThread built with the given task manager and task
 * name; run does nothing else, so failure handling lies in openFile.
 */
package com.lordara.main;

import java.io.File;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class FileOpenTask extends TaskThread {
	private File file;
	private MainController mainWindow;

	FileOpenTask(MainController mainWindow, TaskManager taskManager, String taskName, File file) {
		super(taskManager, taskName);
		this.mainWindow = mainWindow;
		this.file = file;
	}

	public final void run() {
		this.mainWindow.openFile(this.file);
	}
}
