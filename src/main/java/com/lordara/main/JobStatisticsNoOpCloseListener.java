/*
 * An action listener for JobStatisticsPanel that does nothing when it fires.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;

final class JobStatisticsNoOpCloseListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	JobStatisticsNoOpCloseListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
	}
}
