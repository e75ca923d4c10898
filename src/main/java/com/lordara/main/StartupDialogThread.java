/*
 * Decides at startup whether to show a non-modal info dialog over the main frame, and if so builds
 * it, centres it and shows it. The dialog is kept in the controller's startupDialog field. Any
 * failure becomes a message with stack trace passed to the controller's removeEntry.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Thread to show Statup dialog
 * 
 * 
 */
final class StartupDialogThread extends Thread
{
	/** the main controller. */
	private MainController mainWindow;

	/**
	 * Instantiates a new startup dialog thread.
	 * 
	 * @param target
	 */
	StartupDialogThread(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	/*
	 * Show Statup info in a thread
	 */
	public final void run()
	{
		try
		{
			// The early return needs both the config file on disk and at least one profile as
			// reported by isAnyProfileExists.
			if (new File(AppConfigBase.lordaRaConfigFile).exists()&&mainWindow.isAnyProfileExists())
			{
				// Do not show startup dialog when the config file and a profile exist.
				return;
			}
			// Reached only when that first test fails. The dialog shows if the config file is
			// missing, the showStartupDialog flag is false, or isStartupDialogSuppressed returns
			// false. Example: file present, no profile, flag true and suppressed true gives no
			// dialog.
			if (!new File(AppConfigBase.lordaRaConfigFile).exists() || !AppConfig.showStartupDialog || !mainWindow.isStartupDialogSuppressed())
			{
				// Show version info dialog
				final VersionTrashInfoPanel versionTrashInfoPanel = new VersionTrashInfoPanel(mainWindow);

				mainWindow.startupDialog = new JDialog(mainWindow.mainFrame, "Bucket Explorer", false);
				mainWindow.startupDialog.setLayout(new BorderLayout());
				mainWindow.startupDialog.add(versionTrashInfoPanel, BorderLayout.CENTER);
				mainWindow.startupDialog.setPreferredSize(new Dimension(650, 230));
				mainWindow.startupDialog.pack();

				try
				{
					// The position used below is read from LogUtil.centerX and centerY after this
					// call. If the call fails, the failure is logged and the dialog is still
					// placed at whatever those fields hold.
					LogUtil.computeCenterLocation(mainWindow.startupDialog.getWidth(), mainWindow.startupDialog.getHeight());
				}
				catch (Exception ex)
				{
					final String stack = LogUtil.stackTraceToString(ex);
					mainWindow.removeEntry("Exception in statUpMessage Error- " + ex.getMessage() + "stackTrace "
							+ stack);
				}

				LogUtil.bindEscapeKey(versionTrashInfoPanel);

				mainWindow.startupDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
				mainWindow.startupDialog.setResizable(true);
				mainWindow.startupDialog.setVisible(true);
				// Setting the close operation after setVisible is enough, since it only takes
				// effect when the window is closed.
				mainWindow.startupDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			}
		}
		catch(RuntimeException e)
		{
			final String stack = LogUtil.stackTraceToString(e);			
			mainWindow.removeEntry("Error in Startup event of Lordara" + e.getMessage() + " Stacktrace " + stack);
		}
		catch (Exception ex)
		{
			final String stack = LogUtil.stackTraceToString(ex);			
			mainWindow.removeEntry("Error in Startup event of Lordara" + ex.getMessage() + " Stacktrace " + stack);
		}
	}
}
