/*
 * Keeps the left and result panes vertically in step with the bucket pane: each adjustment copies
 * the bucket scroll bar's current value onto the other two bars.
 */
package com.lordara.main;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import com.lordara.util.LogUtil;

final class RightScrollSyncListener implements AdjustmentListener {

    private TaskMonitor frame;

    RightScrollSyncListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void adjustmentValueChanged(final AdjustmentEvent ae) {
         // An ArrayIndexOutOfBoundsException during the copy is ignored, while any other exception
         // is logged instead of propagating to the scroll bar.
         try {
                frame.leftScrollPane.getVerticalScrollBar().setValue(frame.bucketScrollPane.getVerticalScrollBar().getValue());
                frame.resultScrollPane.getVerticalScrollBar().setValue(frame.bucketScrollPane.getVerticalScrollBar().getValue());
         } catch (ArrayIndexOutOfBoundsException e) {
                //---Nothing to do
         } catch (Exception e) {
                frame.logger.error("Exception in AdjustmentListene of spaneRight." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));

         }
    }

}
