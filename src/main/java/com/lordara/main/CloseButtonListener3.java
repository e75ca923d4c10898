package com.lordara.main;

import java.awt.event.ActionEvent;

final class CloseButtonListener3 implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	CloseButtonListener3(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Does nothing. Closing is handled by the listeners the constructors add.
	 */
	public final void actionPerformed(ActionEvent e) {
	}
}
