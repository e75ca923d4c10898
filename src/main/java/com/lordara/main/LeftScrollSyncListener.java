/*
 * Keeps the bucket and result panes vertically in step with the left pane: each adjustment copies
 * the left scroll bar's current value onto the other two bars.
 */
package com.lordara.main;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import com.lordara.util.LogUtil;

final class LeftScrollSyncListener implements AdjustmentListener {

    private TaskMonitor frame;

    LeftScrollSyncListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void adjustmentValueChanged(final AdjustmentEvent ae) {
        try {

                // An ArrayIndexOutOfBoundsException during the copy is dropped silently, while any
                // other exception is logged below instead of reaching the scroll bar.
                frame.bucketScrollPane.getVerticalScrollBar().setValue(frame.leftScrollPane.getVerticalScrollBar().getValue());
                frame.resultScrollPane.getVerticalScrollBar().setValue(frame.leftScrollPane.getVerticalScrollBar().getValue());
        } catch (ArrayIndexOutOfBoundsException e) {
            //---Do Nothing
        } catch (Exception e) {

            frame.logger.error("Exception in AdjustmentListener of Left table." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
        }
    }

}
