/*
 * Logs out on its own thread. It hides the cancel button, disables the login controls, calls
 * logOut, shows the loginBox if it exists, clears sessionTable, then re-enables the controls and
 * reports completion through setIntValue.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class LogoutThread extends Thread
{
	private MainController mainWindow;
	LogoutThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		try
		{
			this.mainWindow.setIntValue("Logging out process started.",0);
			this.mainWindow.cancelButton.setVisible(false);
			// Login controls stay disabled through logOut. They are re-enabled afterwards,
			// also when a RuntimeException occurs.
			this.mainWindow.setLoginControls(false);
			this.mainWindow.logOut();
			if(this.mainWindow.loginBox != null)
				this.mainWindow.loginBox.setVisible(true);

			// Sessions are cleared only after logOut returns; if it throws, the catch below leaves
			// sessionTable unchanged.
			this.mainWindow.sessionTable.clear();

			this.mainWindow.setLoginControls(true);
			this.mainWindow.setIntValue("Logging out process completed.",0);
		}
		catch(RuntimeException ex)
		{
			String stackTrace = LogUtil.stackTraceToString(ex);
			// The completion message is not posted on this path.
			this.mainWindow.removeEntry(" Exception in actionPerformed of LOGOUT Error- "+ex.getMessage()+" Stacktrace "+stackTrace+" Cause "+ex.getCause());
			this.mainWindow.setLoginControls(true);
		}
	}
}
