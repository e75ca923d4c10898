package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.TaskThread;

/**
 * Runs the upload of the items selected in the left tree of the comparison result.
 */
final class LeftUploadListener implements ActionListener {
	private ComparerPanel owner;

	LeftUploadListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		// Runs on a TaskThread named "Operation", like the comparer's other operations.
		new TaskThread(owner.taskTracker, "Operation") {
			public final void run() {
				owner.leftUploadSelection();
			}
		}.start();
	}
}
