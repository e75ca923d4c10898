/*
 * Close-button handler for the notification modes of JobStatisticsPanel: it finds the window that
 * holds the detail table and disposes it, posting status messages before and after.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CloseNotificationListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	CloseNotificationListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			panel.app.setStatus("Closing List notification panel.");
			// The window found from the table's viewport is cast to JDialog; any other window type
			// throws and is reported by the catch, and a null result closes nothing.
			JDialog parent = (JDialog) LogUtil
					.findParentWindow(panel.detailTable
							.getParent());
			if (parent != null) {
				parent.dispose();
				panel.app.setStatus("List notification panel has been closed.");
			}
		} catch (Exception ex) {
			panel.app
					.removeEntry("Exception while closing list notification panel."
							+ ex.getMessage());
		}
	}
}
