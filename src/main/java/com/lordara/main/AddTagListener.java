/*
 * Handles the Add button by rejecting a blank key or value and otherwise appending the pair as a
 * new row of the panel's shared table model. Both text fields are emptied afterwards either way.
 * Rows added here live only in the table until SaveTagsListener reads them.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.lordara.util.LogUtil;

final class AddTagListener implements ActionListener {

    private BucketTaggingPanel panel;

    AddTagListener(BucketTaggingPanel panel) {

        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e) {

        try {
            // Validation if the user provides blank string for tag
            // key on the s3 bucket
            if (panel.keyField.getText().trim().equalsIgnoreCase("")) {


                panel.mainFrame.showStatus("Blank string for Key field is not allowed for Bucket Tagging.", true);
                panel.keyField.requestFocus(true);

                return;
            } else if (panel.valueField.getText().trim().equalsIgnoreCase("")) {


                panel.mainFrame.showStatus("Blank string for Value field is not allowed for Bucket Tagging.", true);
                panel.valueField.requestFocus(true);

                return;
            }


        // add row of tag set in the table
        final Vector row = new Vector();
        // Key goes into column 0 and value into column 1, matching the Key/Value header order of
        // the panel's table model.
        row.add(panel.keyField.getText());
        row.add(panel.valueField.getText());
        panel.tableModel.addRow(row);

        panel.mainFrame.showStatus("Tag Key Set [" + panel.keyField.getText() + " - " + panel.valueField.getText()
                        + "] is added in the table ", false);

        } catch (Exception e1) {

            final String stackTrace = LogUtil.stackTraceToString(e1);
            // A failure here is passed to the panel's logger with its trace, and no status is
            // shown to the user.
            panel.logger.removeEntry("Bucket Tagging Class: " + "Exception in addng TagConfig on s3 bucket() " + e1.getMessage() + "Stacktrace "
                            + stackTrace + "Cause " + e1.getCause());

        } finally {

            // clean both text field
            panel.keyField.setText("");
            // The finally block also runs after the early returns above, so a rejected entry is
            // cleared just like an accepted one.
            panel.valueField.setText("");

        }
    }
}
