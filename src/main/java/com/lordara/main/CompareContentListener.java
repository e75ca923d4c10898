/*
 * Handles the content-comparison action for a TaskMonitor panel. It runs a fixed chain of guards
 * on the panel's state: busy, empty listings for "s3" sides, blank path fields and missing source
 * names. It stops at the first guard that fails, usually after showing a message. Only when all
 * guards pass does it hand a TaskThread to the panel's taskTracker, and that thread wraps
 * compareContent between beginWait and endWait. Exceptions on either the event path or the task
 * path become stack-trace text passed to the panel logger's removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class CompareContentListener implements ActionListener {
    /**
     * Every step reads and calls this shared panel; the listener holds no other state.
     */
    final TaskMonitor panel;

    CompareContentListener(TaskMonitor taskMonitor) {
        this.panel = taskMonitor;
    }

    public final void actionPerformed(ActionEvent evt) {
        try {
            if (panel.rejectIfBusy("Compare Content")) {
                return;
            }

            // A side named "s3" in any letter case needs a listing, bucketCache for the left and
            // objectCache for the right; a null or empty listing stops here with a message.
            if((panel.leftBucketName!=null && panel.leftBucketName.equalsIgnoreCase("s3") &&(panel.bucketCache == null || panel.bucketCache.size()==0))||
                    (panel.rightBucketName2!=null && panel.rightBucketName2.equalsIgnoreCase("s3") && (panel.objectCache == null || panel.objectCache.size() == 0))) {
                panel
                        .showComparerMessage(
                                "No item found for content comparison",0);

               return;
            }

            // The left side is checked first, so when both s3 path fields are blank or only
            // spaces, only the left-side hint appears.
            if(panel.leftBucketName!=null && panel.leftBucketName.equalsIgnoreCase("s3") && panel.leftPathField.getText().trim().equalsIgnoreCase("")){
                panel
                        .showComparerDialogMessage(
                                "For comparing left side bucket to right side bucket/folder, use right click option", 0,true);
                return;
            }else if(panel.rightBucketName2!=null && panel.rightBucketName2.equalsIgnoreCase("s3") && panel.rightPathField.getText().trim().equalsIgnoreCase("")){
                panel
                        .showComparerDialogMessage(
                                "For comparing right side bucket to left side bucket/folder, use right click option", 0,true);
                return;
            }
            // Index 1 picks the hash wording; any other index, including -1 with nothing selected,
            // picks the size wording. This message is shown before the source check below runs.
            if(panel.bucketComboBox.getSelectedIndex()==1)
                panel.showComparerMessage("Comparing contents with name and hash.. ", 0);
            else
                panel.showComparerMessage("Comparing contents with name and size.. ", 0);
                

            // A null or empty name on either side stops with a dialog anchored on compareButton.
            if (panel.leftBucketName == null || panel.rightBucketName2 == null || panel.leftBucketName.equalsIgnoreCase("") || panel.rightBucketName2.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(panel.compareButton, "Select source from both side for comparison");

                return;
            }

            final TaskThread listingTask = new TaskThread(panel.taskTracker, "Listing") {

                public final void run() {
                    try {
                        panel.beginWait();
                        panel.compareContent();
                    } catch (Exception e) {
                            final String message = LogUtil.stackTraceToString(e);
                            panel.logger.removeEntry(
                                    "Exception while comparing selected contents Error- " +
                                    e.getMessage() + "Stacktrace " +
                                    message + " Cause " + e.getCause());
                    } finally {

                        // Kept in finally so the wait state ends even when compareContent throws.
                        panel.endWait();
                    }
                }

                
            };

            panel.taskTracker.startTask(listingTask);
        } catch (final Exception ex) {
            final String message = LogUtil.stackTraceToString(ex);
            panel.logger.removeEntry(
                    "Exception while comparing contents " + ex.getMessage() +
                    "Stacktrace " + message);

        }
    }

}
