/*
 * Switches the comparison view to compareMode 2 and redraws it from the frame's bucketCache and
 * objectCache through showFilesAndObjects.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * <code>SelectUncommonListener</code> on click will print uncommon files.
 * 
 */
final class SelectUncommonListener implements ActionListener {

    private TaskMonitor frame;

    SelectUncommonListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            if (frame.rejectIfBusy("Select Uncommon")) {
                    return;
            }
            frame.showComparerMessage("Showing uncommon data.", 0);
            // The mode must be assigned before the redraw call below, otherwise
            // showFilesAndObjects would run with the previous mode.
            frame.compareMode = 2;
            frame.showFilesAndObjects(frame.bucketCache, frame.objectCache);
         
        }   catch (Exception ex) {
            // The busy check is inside the try, so any exception it or the redraw throws is logged
            // here.
            frame.logger.error("Exception while click on Un Common." + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
