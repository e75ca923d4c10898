/*
 * Action handler that opens the contact web page in the system browser through
 * BareBonesBrowserLaunch, writing debug lines to the current bucket's log before and after the
 * launch.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenContactPageListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    OpenContactPageListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            this.frame.currentBucket
                    .debug("Opening contact use page of bucket explorer - http://www.storage-browser.example/contactus.html");
            // The after-launch debug line is written only if openURL returns without throwing.
            BareBonesBrowserLaunch
                    .openURL("http://www.storage-browser.example/contactus.html");
            this.frame.currentBucket
                    .debug("Opened contact use page of bucket explorer - http://www.storage-browser.example/contactus.html");
        } catch (Exception ex) {
            // Any exception from the launch or the logging lands here; only a fixed error line is
            // logged, without the exception's message or stack.
            this.frame.currentBucket
                    .error("Exception caught while opening contact us site page");
        }
    }
}
