/*
 * Action listener for the create button: each click builds and starts a new CreateBucketThread for
 * the panel, and an exception while starting it is logged through the panel's controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CreateButtonListener implements ActionListener {
    
    private CreateBucketPanel panel;

    CreateButtonListener(CreateBucketPanel panel) {
        super();
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            CreateBucketThread cThread = new CreateBucketThread(panel);
            cThread.start();
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            panel.log.removeEntry("Exception while creating bucket action perform :Error " + ex.getMessage() + " Stacktrace " + stackTrace);
        }
    }
}
