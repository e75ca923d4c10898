/*
 * Records the right table's selected row as the item to compare against: column 0 goes into
 * objectKey and column 2 into region, multiSelect is set, and compareToLeftItem is relabelled with
 * the key.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightCompareSelectListener implements ActionListener {

    private TaskMonitor frame;

    RightCompareSelectListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {

        if (frame.rejectIfBusy("Select Right Compare")) {
            return;
        }
        // With no selection, the row is -1, so nothing is selected for comparison.
        int selectedRow = frame.rightTable.getSelectedRow();
        if (selectedRow < 0) {
            frame.showComparerMessage("No item is selected from right", 0);
            return;
        }
        // multiSelect is set before the column reads, so it stays true even if one of those reads
        // fails.
        frame.multiSelect = true;
        try {

            // An out-of-bounds read is ignored and leaves the earlier objectKey in place; the
            // region read below behaves the same way.
            frame.objectKey = (String) frame.rightTable.getValueAt(selectedRow, 0);
        } catch (ArrayIndexOutOfBoundsException exception1) {

        }
        try {
            frame.region = (String) frame.rightTable.getValueAt(selectedRow, 2);
        } catch (ArrayIndexOutOfBoundsException exception1) {

        }
        frame.showComparerMessage(frame.objectKey + " is selected from right",0);
        frame.compareToLeftItem.setText("Compare To " + frame.objectKey);


    }

}
