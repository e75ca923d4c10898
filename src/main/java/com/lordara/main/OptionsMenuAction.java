/*
 * Shows a modal Options dialog holding an ImportExportConfigPanel, owned by and centred on the
 * parent window's frame. Escape is bound on the panel, and any exception while building or showing
 * the dialog is reported through removeEntry with its message, stack trace and cause.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class OptionsMenuAction implements ActionListener {
	private MainController mainWindow;

	OptionsMenuAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			JDialog dialog = new JDialog(this.mainWindow.parentWindow.mainFrame, "Options", true);
			ImportExportConfigPanel panel = new ImportExportConfigPanel(this.mainWindow.parentWindow);
			dialog.add(panel);
			dialog.setPreferredSize(new Dimension(500, 250));
			// The minimum size keeps the dialog from being shrunk below 500 x 250.
			dialog.setMinimumSize(new Dimension(500, 250));
			LogUtil.bindEscapeKey(panel);
			dialog.pack();
			dialog.setLocationRelativeTo(this.mainWindow.parentWindow.mainFrame);
			// show(true) returns only after the modal dialog closes.
			dialog.show(true);
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			this.mainWindow.removeEntry(" Exception in showing Options " + ex.getMessage() + "Stacktrace " + stackTrace 
					+ "Cause " + ex.getCause());
			return;
		}
	}
}
