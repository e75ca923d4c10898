/*
 * Logs the user out on its own thread. It posts a start message through setIntValue, disables the
 * login controls, calls logOut and shows the loginBox again if there is one. Then it re-enables
 * the controls and posts a completion message. A RuntimeException in any step is reported through
 * removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class LogoutActionThread extends Thread
{
    private MainController mainWindow;
    
    
    LogoutActionThread(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    @Override
    public final void run() {
        try {
            this.mainWindow.setIntValue("Logging out process has been started.", 0);
            // Login controls stay disabled through logOut. They are re-enabled afterwards,
            // also when a RuntimeException occurs.
            this.mainWindow.setLoginControls(false);
            this.mainWindow.logOut();
            // loginBox may be null, and then no box is shown.
            if (this.mainWindow.loginBox != null) {
                this.mainWindow.loginBox.setVisible(true);
            }
            this.mainWindow.setLoginControls(true);
            this.mainWindow.setIntValue("Logging out process has been completed.", 0);
        }
        catch (RuntimeException ex) {
            final String stackTrace = LogUtil.stackTraceToString(ex);
            // On failure the completion message is skipped and the login box may stay hidden.
            this.mainWindow.removeEntry(" Exception in actionPerformed of LOGOUT Error- " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
            this.mainWindow.setLoginControls(true);
        }
    }
}
