/*
 * Runs createBucket on its own thread so the button's handler returns at once. On success it
 * disposes the enclosing dialog, logging and ignoring any failure there, then reloads the bucket
 * list and selects the name left in the field. On failure it re-enables the create button.
 */
package com.lordara.main;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CreateBucketThread extends Thread {

    private CreateBucketPanel panel;

    CreateBucketThread(CreateBucketPanel panel) {
        super();
        this.panel = panel;
    }

    public final void run() {
        boolean result = panel.createBucket();
        if (result) {
            try {
                JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.createButton);
                dialog.dispose();
            } catch (Exception exc) {
                panel.log.setStatus("Ignoring Exception due to displaying dialog for create bucket " + exc.getMessage());
            }
            panel.browser.reloadBuckets();
            panel.browser.selectBucket(panel.bucketNameField.getText().trim());
        } else {
            panel.createButton.setEnabled(true);
        }
    }
}
