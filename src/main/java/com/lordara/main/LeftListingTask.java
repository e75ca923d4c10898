/*
 * A TaskThread, registered with the given tracker under an activity name, that relists the frame
 * by calling listDirectory(false), where RightListingTask passes true.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class LeftListingTask extends TaskThread {

    private LeftUpListener listener;

    LeftListingTask(LeftUpListener listener,TaskManager tracker,String activity)
    {
        super(tracker,activity);
        this.listener = listener;
    }

    @Override
    public final void run() {

        try {

            listener.frame.showWaitCursor();
            listener.frame.listDirectory(false);

        } catch (Exception exception) {

            listener.frame.logger.error("Exception while left up clicked  Error- " + exception.getMessage() + "Stacktrace "
                     + LogUtil.stackTraceToString(exception) + " Cause " + exception.getCause());

        } finally {

            // Restoring the cursor in finally means a failed listing is only logged and never
            // leaves the wait cursor showing.
            listener.frame.showDefaultCursor();
        }

    }

}
