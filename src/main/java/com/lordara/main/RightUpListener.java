package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>RightUpListener</code> on click will go up one level of directory in the right panel
 * 
 */
final class RightUpListener implements ActionListener {

    final TaskMonitor frame;

    RightUpListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent ae) {
        // While another task is running, the listing is not started.
        if (frame.rejectIfBusy("Right Up")) {
            return;

        }
        // Listing runs as a tracked task under the activity name "Listing".
        RightListingTask task = new RightListingTask(this,frame.taskTracker,"Listing");
        task.start();

    }

}
