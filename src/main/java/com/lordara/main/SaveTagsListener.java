/*
 * Runs when Add Tag is pressed: it copies every table row into a new a_2 as b entries, passes that
 * set with the bucket name to s3Service.a, and then disposes the dialog. An empty table is refused
 * before any call is made. Only i is caught, so any other exception escapes actionPerformed.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;
import org.jets3t.service.c.a_2;
import org.jets3t.service.c.b;
import org.jets3t.service.i;

final class SaveTagsListener implements ActionListener {

    private BucketTaggingPanel panel;

    SaveTagsListener(BucketTaggingPanel panel) {

        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e) {

        try {
            panel.mainFrame.showStatus("Collecting tag sets from table to set bucket tagging on the bucket.", false);
            final a_2 tagSet = new a_2();

            // Validation if any row is added in the table
            if (panel.tableModel.getRowCount() == 0) {

                panel.mainFrame.showStatus("Add atleast one tag set for Bucket Tagging on the s3 bucket " + panel.bucketName, true);
                return;

            }

            // collecting each tag set from the table
            for (int i = 0; i < panel.tableModel.getRowCount(); i++) {

                // String.valueOf turns a null cell into the text "null" instead of failing; column
                // 0 supplies the key and column 1 the value.
                tagSet.a(new b(tagSet, String.valueOf(panel.tableModel
                                .getValueAt(i, 0)), String.valueOf(panel.tableModel.getValueAt(i, 1))));

            }

            // calling the s3services for setting tag on bucket
            panel.s3Service.a(panel.bucketName, tagSet);
            // Reached only when a returned without throwing, so the dialog stays open for another
            // try if saving fails.
            if (panel.dialog != null) {
                panel.dialog.dispose();
            }
            panel.mainFrame.showStatus("Bucket Tagging is successfully done on the bucket " + panel.bucketName, true);
        } catch (i e1) {

            final String stackTrace = LogUtil.stackTraceToString(e1);

            // Duplicate keys are recognised only by this text appearing in the stack trace; that
            // case gets a user message and is not logged, while any other i is logged and reported
            // as a failure.
            if (stackTrace.contains("multiple Tags with the same key")) {
                panel.mainFrame.showStatus("Cannot provide multiple Tags with the same key, Try again with unique key value", true);
            } else {

                panel.logger.removeEntry("Bucket Tagging Class: " + "Exception in setting Add Tag on s3 bucket() " + e1.getMessage() + "Stacktrace "
                                + stackTrace + "Cause " + e1.getCause());
                panel.mainFrame.showStatus("Failed to set Bucket Tagging on the bucket " + panel.bucketName, true);
            }
        }
    }
}
