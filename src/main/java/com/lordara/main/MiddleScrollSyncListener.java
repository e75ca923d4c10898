/*
 * On each vertical adjustment, sets the bucket pane's scroll bar to the left pane's value; an
 * ArrayIndexOutOfBoundsException is ignored and any other exception is logged.
 */
package com.lordara.main;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import com.lordara.util.LogUtil;

final class MiddleScrollSyncListener implements AdjustmentListener {

    private TaskMonitor frame;

    MiddleScrollSyncListener(TaskMonitor frame)
    {
        this.frame = frame;
    }

    @Override
    public final void adjustmentValueChanged(final AdjustmentEvent ae) {
        try {
                frame.bucketScrollPane.getVerticalScrollBar().setValue(frame.leftScrollPane.getVerticalScrollBar().getValue());
                frame.leftScrollPane.getVerticalScrollBar().setValue(frame.leftScrollPane.getVerticalScrollBar().getValue());
        } catch (ArrayIndexOutOfBoundsException e) {

        } catch (Exception e) {

            // Logging here instead of rethrowing keeps an exception from propagating back to the
            // scroll bar that fired the event.
            frame.logger.error("Exception in AdjustmentListener of Middle table." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
        }
    }

}
