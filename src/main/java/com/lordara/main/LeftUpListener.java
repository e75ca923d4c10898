/*
 * Unless the frame reports itself busy, starts a LeftListingTask registered with the frame's
 * taskTracker under the activity name Listing, so the listing runs off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftUpListener implements ActionListener {

    final TaskMonitor frame;

    LeftUpListener(TaskMonitor frame)
    {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        if (frame.rejectIfBusy("Left Up")) {
            return;
        }
        LeftListingTask task = new LeftListingTask(this,frame.taskTracker,"Listing");
        task.start();

    }

}
