/*
 * Runs the status panel's getSelection call on its own thread. If that call throws a
 * RuntimeException, the thread logs the message and stack trace through the main frame rather than
 * letting the exception end the thread.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * Implements the ActionPerform of JMenuItem Edit Credential
 * 
 */
final class CredentialEditThread extends Thread
{

    CredentialEditThread(S3Authenticator app)
    {
        this.app = app;
    }

    @Override
    public final void run()
    {
        try
        {
            app.statusPanel.getSelection();
        }
        catch (RuntimeException ex)
        {
            String stackTrace = LogUtil.stackTraceToString(ex);
            app.mainFrame.logError(new StringBuilder().append("Method - assignToPanel() Error while"
                    + " editing Credentials Error-").append(ex.getMessage())
                    .append("stacktrace ").append(stackTrace)
                    .toString());
            return;
        }
    }
    private S3Authenticator app;
}
