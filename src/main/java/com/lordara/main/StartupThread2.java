/*
 * Decides at startup whether to show the account setup dialog. Team edition never shows it; it
 * loads user permissions and enables controls when the license library handles authentication.
 * Otherwise the dialog is skipped only when the config file exists and a profile is found. The
 * dialog is non-modal, kept in mainWindow.startupDialog, and placed at the centre computed by
 * LogUtil.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JDialog;

import net.solrovex.license.LicenseEntryPoint;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class StartupThread2 extends Thread {
	private MainController mainWindow;

	StartupThread2(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void run() {
		try {
			if (AppConfig.teamEdition) {
				if (LicenseEntryPoint.getAutoHandleTEAuthentication()) {
					this.mainWindow.loadUserPermissions();
					this.mainWindow.enableControls();
				}
				return;
			}
			// A missing config file, or one with no profile, leads on to the dialog.
			if (new File(AppConfigBase.lordaRaConfigFile).exists()) {
				if (this.mainWindow.isAnyProfileExists()) {
					return;
				}
			}
			AccountInfoPanel panel = new AccountInfoPanel(this.mainWindow);
			this.mainWindow.startupDialog = new JDialog(this.mainWindow.mainFrame, "Bucket Explorer", false);
			this.mainWindow.startupDialog.setLayout(new BorderLayout());
			panel.setBackground(Color.WHITE);
			this.mainWindow.startupDialog.add(panel, BorderLayout.CENTER);
			this.mainWindow.startupDialog.setPreferredSize(new Dimension(620, 235));
			this.mainWindow.startupDialog.pack();
			try {
				// computeCenterLocation fills LogUtil.centerX and centerY, which setLocation reads
				// below. If it fails, the dialog is placed at whatever values those fields already
				// hold.
				LogUtil.computeCenterLocation(this.mainWindow.startupDialog.getWidth(),
						this.mainWindow.startupDialog.getHeight());
			} catch (Exception e) {
				String stackTrace = LogUtil.stackTraceToString(e);
				this.mainWindow.removeEntry("Exception in statUpMessage Error- " + e.getMessage() 
						+ "stackTrace " + stackTrace);
			}
			this.mainWindow.startupDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			this.mainWindow.startupDialog.setBackground(Color.WHITE);
			LogUtil.bindEscapeKey(panel);
			this.mainWindow.startupDialog.setResizable(true);
			// Being non-modal, the dialog does not block here, and this thread ends.
			this.mainWindow.startupDialog.setVisible(true);
			this.mainWindow.startupDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			return;
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.mainWindow.removeEntry("Error in Startup event of Lordara" + e.getMessage() 
					+ " Stacktrace " + stackTrace);
			return;
		} catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.mainWindow.removeEntry("Error in Startup event of Lordara" + e.getMessage() 
					+ " Stacktrace " + stackTrace);
		}
	}
}
