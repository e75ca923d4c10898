/*
 * Switches the comparison view to compareMode 1 and redraws it by passing the frame's bucketCache
 * and objectCache to showFilesAndObjects.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * <code>SelectCommonListener</code> on click will show common data.
 * 
 */
final class SelectCommonListener implements ActionListener {

    private TaskMonitor frame;

    SelectCommonListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
                if (frame.rejectIfBusy("Select Common")) {
                    return;
                }
                // The mode is stored before showFilesAndObjects runs so that call sees the new
                // value; the sibling listeners store 0, 2, 3 and 4.
                frame.compareMode = 1;
                frame.showComparerMessage("Showing common data.", 0);
                frame.showFilesAndObjects(frame.bucketCache, frame.objectCache);
        }   catch (Exception ex) {
               // The busy check sits inside the try, so an exception it throws is logged as well.
               frame.logger.error("Exception while click on button common." + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
