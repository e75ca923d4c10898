/*
 * Opens the online pagination help page in the system browser through BareBonesBrowserLaunch,
 * writing a debug trace before and after. A RuntimeException sets the button text position on
 * appenderError, shows the stack trace in a StackTraceFormatter dialog over mainFrame, and logs it
 * as an error.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaginationHelpListener implements ActionListener {
    private MainController window;

    PaginationHelpListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        try {
            LogUtil.debugTrace("Opening http://www.s3-docs.example/documentation/help--how-to-set-pagination-in-large-s3-buckets.html", window.bucketName, window.debugLogger);
            BareBonesBrowserLaunch.openURL("http://www.s3-docs.example/documentation/help--how-to-set-pagination-in-large-s3-buckets.html");
            // The completion trace is written only if openURL returns without throwing.
            LogUtil.debugTrace("Opening http://www.s3-docs.example/documentation/help--how-to-set-pagination-in-large-s3-buckets.html -Completed", window.bucketName, window.debugLogger);
        } catch (RuntimeException re) {
            LogUtil.setButtonTextPosition(window.appenderError);

            String stackTrace = LogUtil.stackTraceToString(re);
            StackTraceFormatter dialog = new StackTraceFormatter("Exception Caught while Request For Online Documentation ", stackTrace, re, window.mainFrame);
            dialog.showDialog();

            window.logger.error("Exception Caught while Request For Online Documentation ." + stackTrace + " " + re.getMessage());
        }
    }
}
