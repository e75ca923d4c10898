/*
 * Runs logIn(true) on its own thread. A RuntimeException from it is passed to removeEntry together
 * with its message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class GoActionThread extends Thread
{
    private MainController mainWindow;

    GoActionThread(final MainController bi1) {
        this.mainWindow = bi1;
    }

    @Override
    public final void run() {
        try {
            // This class has no finally block, so the connect buttons are not re-enabled here as
            // they are in GoThread.
            this.mainWindow.logIn(true);
        } catch (RuntimeException ex) {
            final String stackTrace = LogUtil.stackTraceToString(ex);
            this.mainWindow.removeEntry("Exception in actionPerformed() Event -Go Error- " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
        }
    }
}
