/*
 * Handles the file-comparison action for a TaskMonitor. It refuses while the panel is busy or
 * already comparing, checks that both sides have a source, and then starts a TaskThread on the
 * panel's taskTracker that calls compareFiles. Failures on the event path are logged through the
 * panel logger's removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class CompareFilesListener implements ActionListener {
    final TaskMonitor panel;

    CompareFilesListener(TaskMonitor taskMonitor) {
        this.panel = taskMonitor;
    }

    public final void actionPerformed(ActionEvent evt) {
        try {
            if (panel.rejectIfBusy("Compare Files")) {
                return;
            }
            // This is a second guard beyond rejectIfBusy: while a comparison is running, a dialog
            // refuses the new request.
            if(panel.isComparing()){
              panel.showComparerDialogMessage("Another comparison process is already running. Please wait for completing process", 0,true);
              return;
            }

            // Same empty-listing test as content comparison, but here execution goes on to the
            // next message after showing this one.
            if((panel.leftBucketName!=null && panel.leftBucketName.equalsIgnoreCase("s3") &&(panel.bucketCache == null || panel.bucketCache.size()==0))||
                    (panel.rightBucketName2!=null && panel.rightBucketName2.equalsIgnoreCase("s3") && (panel.objectCache == null || panel.objectCache.size() == 0))) {
                panel
                        .showComparerMessage(
                                "No item found for files comparison",0);
            }
            panel.showComparerMessage("Comparing files.. ", 0);

            // The dialog for a missing source is anchored on downloadButton.
            if (panel.leftBucketName == null || panel.rightBucketName2 == null || panel.leftBucketName.equalsIgnoreCase("") || panel.rightBucketName2.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(panel.downloadButton, "Select source from both side for comparison");

                return;
            }


            final TaskThread listingTask = new TaskThread(panel.taskTracker, "CompareFiles") {

                // Calls compareFiles directly, with no beginWait/endWait pair and no catch inside
                // run.
                public final void run() {
                       panel.compareFiles();
                }

            };

            panel.taskTracker.startTask(listingTask);
        } catch (final Exception ex) {
            final String message = LogUtil.stackTraceToString(ex);
            panel.logger.removeEntry(
                    "Exception while comparing files " + ex.getMessage() +
                    "Stacktrace " + message);

        }
    }

}
