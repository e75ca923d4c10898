/*
 * Runs logIn(true) on a separate thread. A RuntimeException is reported through removeEntry with
 * its message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class GoThread extends Thread
{
    private MainController mainWindow;
    
    GoThread(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    @Override
    public final void run() {
        try {
            // The finally block re-enables both connect buttons whether logIn returns or throws.
            this.mainWindow.logIn(true);
        }
        catch (RuntimeException ex) {
            // Only RuntimeException is caught; any other Throwable still runs the finally block
            // and then ends the thread.
            final String stackTrace = LogUtil.stackTraceToString(ex);
            this.mainWindow.removeEntry("Exception in actionPerformed() Event -Go Error- " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
        }
        finally {
            this.mainWindow.quickConnectButton.setEnabled(true);
            this.mainWindow.loginButton.setEnabled(true);
        }
    }
}
