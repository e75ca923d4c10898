/*
 * Handles the clear-history action. After a yes/no confirmation it removes the saved
 * "Authentication" entries from the config file, then rebuilds the history popup so it holds only
 * a fresh "Clear history" item. A cancelled dialog returns early and leaves the menu untouched.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class ClearHistoryListener implements ActionListener {

	private MainController explorer;

	ClearHistoryListener(MainController explorer) {
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			int confirmOption = JOptionPane.showConfirmDialog(explorer.mainFrame, "Are you sure you want to delete all bucket explorer history?", "Clear history", JOptionPane.YES_NO_OPTION);
			// Closing the dialog also cancels; both cancel paths return before anything is
			// removed.
			if (confirmOption == JOptionPane.NO_OPTION || confirmOption == JOptionPane.CLOSED_OPTION) {
				explorer.setIntValue("Clear history operation has been cancelled", 0);
				return;
			}
			// A failure here is only logged. Control still falls through to the menu rebuild
			// below, so the popup is emptied even when the removal threw.
			LogUtil.removeCredentials("Authentication", AppConfigBase.lordaRaConfigFile);
		} catch (Exception del) {
			String stackTrace = LogUtil.stackTraceToString(del);
			explorer.logger.error("Exception in action performed event of popupmenuok4  Error-" + del.getMessage() + "Stacktrace " + stackTrace + " Cause " + del.getCause());
		}

		// Forget that anything was ever here:
		explorer.historyPopupMenu.removeAll();
		explorer.clearHistoryMenuItem = new JMenuItem("Clear history");
		explorer.historyPopupMenu.add(explorer.clearHistoryMenuItem);
	}

}
