/*
 * Unless the frame is busy, hands the right-table compare-to action to a new RightCompareToThread,
 * which reaches the frame through this listener's frame field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightCompareToListener implements ActionListener {

    final TaskMonitor frame;

    RightCompareToListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        if (frame.rejectIfBusy("Select Right Compare to")) {
            return;
        }
        RightCompareToThread thread = new RightCompareToThread(this);
        thread.start();

    }

}
