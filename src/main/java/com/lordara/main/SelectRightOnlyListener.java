/*
 * Switches the comparison view to compareMode 4 and redraws it from the frame's bucketCache and
 * objectCache through showFilesAndObjects.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * <code>SelectRightOnlyListener</code> on click will show only the data which is available on right side.
 * 
 */
final class SelectRightOnlyListener implements ActionListener {

    private TaskMonitor frame;

    SelectRightOnlyListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            if (frame.rejectIfBusy("Select Right Only")) {
                    return;
            }

            frame.showComparerMessage("Showing data present only on right side..", 0);
            // Setting the mode before showFilesAndObjects means the redraw already sees 4; 1, 2
            // and 3 are stored by the other Select listeners.
            frame.compareMode = 4;
            frame.showFilesAndObjects(frame.bucketCache, frame.objectCache);
        }   catch (Exception ex) {
            // Because the whole handler is inside the try, an exception at any step is logged and
            // the event handler returns normally.
            frame.logger.error("Exception while selecting right side only." + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
