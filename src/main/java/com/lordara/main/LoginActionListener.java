/*
 * Starts a login for the profile named by the event's action command, after calling
 * manageActionButtons(true). A RuntimeException while starting the login thread is logged instead
 * of propagating to the event dispatch.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class LoginActionListener implements ActionListener {

	private MainController explorer;

    LoginActionListener(MainController explorer) {
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e) {
		explorer.manageActionButtons(true);
		String profileName = e.getActionCommand();
		try {
			explorer.startLoginThread(profileName);
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			explorer.logger.error("Error in calling DoLogin Event Error-" + ex.getMessage() + "Stacktrace " + stackTrace);
		}

	}

}
