/*
 * Lets a key press jump within the left table by passing the pressed character and the left table
 * to LogUtil.searchTableByChar; any exception is logged rather than thrown, and typed and released
 * events are ignored.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

final class LeftTableKeyListener implements KeyListener {

    private TaskMonitor frame;

    LeftTableKeyListener(TaskMonitor frame)
    {
        this.frame = frame;
    }

    @Override
    public final void keyTyped(final KeyEvent ke) {
    }

    @Override
    public final void keyPressed(final KeyEvent ke) {
        try
        {
            LogUtil.searchTableByChar(ke.getKeyChar(), frame.leftTable);
        }
        catch (Exception e)
        {
            frame.logger.error("Exception while key pressed " + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
        }
    }

    @Override
    public final void keyReleased(final KeyEvent ke) {

    }

}
