package com.lordara.main;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * 
 * <b> FinishButtonListener</b>
 * 
 * <p>
 * Close the job message dialoge when Finish button is clicked.
 * 
 * </p>
 * 
 * 
 */

final class FinishButtonListener implements ActionListener {

	private JobResultPanel owner;

	FinishButtonListener(final JobResultPanel o) {
		this.owner = o;
	}

	/**
	 * Button Click
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public final void actionPerformed(final ActionEvent event) {
		// Closes only the enclosing dialog; in any other kind of window the JDialog cast fails and
		// the error goes to removeEntry instead.
		try {
			JobResultPanel rPanel;
			rPanel = owner;

			/**
			 * Close message dialog
			 */
			Window win = LogUtil.findParentWindow((Container) rPanel.finishButton);
			((JDialog) win).dispose();
		} catch (Exception ex) {

			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.log.removeEntry("Exception while closing message dialog Error- " + ex.getMessage() + "Stacktrace " + stackTrace + " Cause " + ex.getCause());

		}
	}
}
