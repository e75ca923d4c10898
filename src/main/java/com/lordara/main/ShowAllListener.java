package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * <code>ShowAllListener</code> on click will show all comparison data irrespective 
 * of choice of left only, right only, common and uncommon.
 * 
 *
 */
final class ShowAllListener implements ActionListener {

    private TaskMonitor frame;

    ShowAllListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
                // While another task is running, the view is left unchanged.
                if (frame.rejectIfBusy("Show All")) {
                    return;
                }

                // Mode 0 shows every row. Modes 1 to 4 filter to common, uncommon, left only and
                // right only.
                frame.compareMode = 0;
                frame.showComparerMessage("Showing all data.", 0);
                // Only the cached listings are redrawn, with no new fetch.
                frame.showFilesAndObjects(frame.bucketCache, frame.objectCache);

        }   catch (Exception ex) {
                frame.logger.error("Exception while click on Show All " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
