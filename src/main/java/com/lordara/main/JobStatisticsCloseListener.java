/*
 * Closes the dialog that holds JobStatisticsPanel, found by walking up from the parent of its
 * showManifestButton, and reports the close to the panel's app.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class JobStatisticsCloseListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	JobStatisticsCloseListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			panel.app.setStatus("Closing Job statistics Panel.");
			JDialog parent = (JDialog) LogUtil
					.findParentWindow(panel.showManifestButton
							.getParent());
			// With no window found nothing is disposed and the closed message is not written.
			if (parent != null) {
				parent.dispose();
				panel.app.setStatus("Job statistics Panel has been closed.");
			}
		} catch (Exception ex) {
			// Failures, such as a window that is not a JDialog, go to the error log.
			panel.app
					.removeEntry("Exception while closing job statistics panel."
							+ ex.getMessage());
		}
	}
}
