package com.lordara.main;

/**
 * Runs the panel's export (ExportCsvPanel.runExport) on its own thread, off the event thread.
 */
final class ControllerThread extends Thread {

	private ExportCsvPanel panel;

	ControllerThread(ExportCsvPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void run() {
		ExportCsvPanel.runExport(panel);
	}

}
