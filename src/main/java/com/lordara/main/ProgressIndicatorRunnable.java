/*
 * Switches the controller's progress panel bar to indeterminate mode when run. As a Runnable it
 * can be posted to the Swing event thread.
 */
package com.lordara.main;

final class ProgressIndicatorRunnable implements Runnable {

	private MainController explorer;

	ProgressIndicatorRunnable(MainController explorer) {
		this.explorer = explorer;
	}

	public final void run() {
		ProgressPanelManager manager = explorer.progressHandler;
		
		manager.progressPanel.getProgressBar().setIndeterminate(true);
	}

}
