/*
 * A TaskThread, registered with the given tracker under an activity name, that relists the frame
 * by calling listDirectory(true), where LeftListingTask passes false.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class RightListingTask extends TaskThread {

    private RightUpListener listener;

    RightListingTask(RightUpListener listener,TaskManager tracker,String activity)
    {
        super(tracker,activity);
        this.listener = listener;
    }
    @Override
    public final void run() {

        try {

            listener.frame.showWaitCursor();
            listener.frame.listDirectory(true);
        } catch (Exception exception) {
            listener.frame.logger.error("Exception while right up clicked  Error- " + exception.getMessage() + "Stacktrace "
                     + LogUtil.stackTraceToString(exception) + " Cause " + exception.getCause());


        } finally {

            // The finally block restores the default cursor whether the listing succeeds or
            // throws, so an exception is logged without leaving the wait cursor on.
            listener.frame.showDefaultCursor();
        }

    }

}
