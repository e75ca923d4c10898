/*
 * Starts a comparison from the right table's selected row on its own thread. It first resets
 * editable, multiSelect and both Compare To menu labels, then reads the row's key and type into
 * objectKey and region, and calls startComparison only when both region and the frame's
 * contentType are Folder or Bucket. Any RuntimeException is logged.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class RightCompareToThread extends Thread {

    private RightCompareToListener listener;


    RightCompareToThread(RightCompareToListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run() {

        try {

            // The reset runs before the selection check, so even a rejected selection clears a
            // pick made earlier through RightCompareSelectListener.
            listener.frame.editable = false;
            listener.frame.multiSelect = false;
            listener.frame.compareToRightItem.setText("Compare To ");
            listener.frame.compareToLeftItem.setText("Compare To ");
            int selectedRow = listener.frame.rightTable.getSelectedRow();
            if (selectedRow < 0) {
                listener.frame.showComparerMessage("Wrong selection for comparison. Select Folder/Bucket/Drive",0);
                return;
            }
            try {

                listener.frame.objectKey = (String)listener.frame.rightTable.getValueAt(selectedRow, 0);
            } catch (ArrayIndexOutOfBoundsException exception1) {

            }
            try {
                listener.frame.region = (String) listener.frame.rightTable.getValueAt(selectedRow, 2);
            } catch (ArrayIndexOutOfBoundsException exception1) {

            }
            // Case is ignored, so region bucket with contentType FOLDER passes, while any other
            // region value is rejected whatever contentType holds.
            if ((listener.frame.region.equalsIgnoreCase("Folder") || listener.frame.region.equalsIgnoreCase("Bucket")) && (listener.frame.contentType.equalsIgnoreCase("Folder") || listener.frame.contentType.equalsIgnoreCase("Bucket"))) {
                listener.frame.showComparerMessage("Compare to " + listener.frame.objectKey + " is selected from right", 0);
                listener.frame.startComparison();
            } else {
                listener.frame.showComparerMessage("Wrong selection for comparison. Select Folder/Bucket/Drive",0);
            }
        } catch (RuntimeException exc) {
            listener.frame.logger.error("General Comparer class: Error in mnuItemRightCompareTo." + exc.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(exc));

        }

    }

}
