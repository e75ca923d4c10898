/*
 * Lets a key press jump within the right table by handing the pressed character and the right
 * table to LogUtil.searchTableByChar; exceptions are logged, and typed and released keys do
 * nothing.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

final class RightTableKeyListener implements KeyListener {

    private TaskMonitor frame;

    RightTableKeyListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void keyTyped(KeyEvent ke) {

    }

    @Override
    public final void keyPressed(KeyEvent ke) {
        try {
           LogUtil.searchTableByChar(ke.getKeyChar(), frame.rightTable);
        } catch (Exception e) {
            frame.logger.error("Exception while key pressed right" + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
        }
    }

    @Override
    public final void keyReleased(KeyEvent ke) {

    }

}
