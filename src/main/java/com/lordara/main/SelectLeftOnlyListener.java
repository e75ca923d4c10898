/*
 * Switches the comparison view to compareMode 3 and redraws it from the frame's bucketCache and
 * objectCache through showFilesAndObjects.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * <code>SelectLeftOnlyListener</code> on click will show only the data present on Left panel
 * 
 */
final class SelectLeftOnlyListener implements ActionListener {

    private TaskMonitor frame;

    SelectLeftOnlyListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
                if (frame.rejectIfBusy("Select Left Only ")) {
                    return;
                }
                frame.showComparerMessage("Showing data present only on left side.", 0);
                // Here the message is shown before the mode changes, but the mode is still set
                // before the redraw, which is the order that matters.
                frame.compareMode = 3;
                frame.showFilesAndObjects(frame.bucketCache, frame.objectCache);
        }   catch (Exception ex) {
            // Any exception from the busy check, the message or the redraw ends up here and is
            // only logged.
            frame.logger.error("Exception while selecting left side only ." + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
