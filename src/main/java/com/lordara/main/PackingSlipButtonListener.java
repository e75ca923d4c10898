/*
 * Handles a Next click on a job result panel. It closes the dialog that contains the panel, then
 * opens a modal packing slip dialog over the main frame. Each step has its own try, so a failure
 * to close the first dialog is logged through the controller and the packing slip dialog is still
 * shown.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * 
 * <b>PackingSlipButtonListener</b>
 * 
 * <p>
 * Show packing slip dialog when Next button is clicked.
 * </p>
 * 
 * 
 */
final class PackingSlipButtonListener implements ActionListener {

	private JobResultPanel owner;

	/**
	 * Constructor
	 * 
	 * @param o
	 *            JobResultPanel
	 */
	PackingSlipButtonListener(final JobResultPanel o) {
		this.owner = o;
	}

	/**
	 * Button Click
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(final ActionEvent e) {
		// closing message dialog before showing packing slip dialog
		try {
			JobResultPanel rPanel;
			rPanel = owner;
			// The cast on the next line expects a JDialog; any other window type throws
			// ClassCastException, which the catch logs.
			Window win = LogUtil.findParentWindow(rPanel.nextButton);
			((JDialog) win).dispose();
		} catch (Exception ex) {

			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.log.removeEntry("Exception while disposing packaging slip message before showing packaging slip dialog Error- " + ex.getMessage() + "Stacktrace " + stackTrace + " Cause " + ex.getCause());
		}

		try {
			// Status text shown before the form is built.
			owner.log.setIntValue("Showing packaging slip detail form.", 0);
			PackingSlipPanel packingSlipPanel = new PackingSlipPanel(owner.log);
			JDialog dialog = new JDialog(owner.log.mainFrame, "Packing Slip", true);
			dialog.setLayout(new BorderLayout());
			dialog.add(packingSlipPanel, BorderLayout.CENTER);
			dialog.setPreferredSize(new Dimension(500, 550));
			dialog.pack();
			// Called after pack, so the real dialog size is used to fill LogUtil.centerX and
			// centerY, which the next line reads.
			LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
			dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			// The dialog is modal, so this call blocks until the packing slip dialog is closed.
			dialog.show(true);
		} catch (Exception ex) {

			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.log.removeEntry("Exception while showing packaging slip message dialog Error- " + ex.getMessage() + "Stacktrace " + stackTrace + " Cause " + ex.getCause());
		}
	}
}
