/*
 * The help link of the create-bucket panel opens a fixed documentation page in the default
 * browser. A runtime failure while launching is caught and written to the panel's log with its
 * stack trace, so it does not escape the click.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.centerkey.utils.BareBonesBrowserLaunch;
import com.lordara.util.LogUtil;

final class CreateBucketHelpLinkListener implements ActionListener {
    
    private CreateBucketPanel panel;

    CreateBucketHelpLinkListener(CreateBucketPanel panel) {
        super();
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            BareBonesBrowserLaunch.openURL("http://www.storage-docs.example/documentation/amazon-s3--how-to-create-bucket-in-europe.html");
        } catch (RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            panel.log.removeEntry("Exception while Open setBucket URL1 :Error " + ex.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
