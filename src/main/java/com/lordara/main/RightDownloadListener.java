package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.TaskThread;

/**
 * Runs the download of the items selected in the right tree of the comparison result.
 */
final class RightDownloadListener implements ActionListener {
	private ComparerPanel owner;

	RightDownloadListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		// Runs on a TaskThread named "Operation", like the comparer's other operations.
		new TaskThread(owner.taskTracker, "Operation") {
			public final void run() {
				owner.rightDownloadSelection();
			}
		}.start();
	}
}
