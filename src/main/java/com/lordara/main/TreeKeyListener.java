/*
 * Lets a key press on the builder's tree table jump to a row by the typed character, searching
 * column 0 through LogUtil.searchTableByCharInColumn; typed and released events are ignored.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.LogUtil;

/**
 * Keylistener on tree table
 * 
 * 
 */
final class TreeKeyListener implements KeyListener {

    private TreeTableBuilder maker = null;

    TreeKeyListener(TreeTableBuilder maker) {
        this.maker = maker;
    }

    public final void keyTyped(KeyEvent evt) {
    }

    /**
     * The JXTreeTable is passed as a JXTable, its superclass; keys with no character pass
     * KeyEvent.CHAR_UNDEFINED, and failures go to logger.setStatus.
     */
    public final void keyPressed(KeyEvent evt) {
        try {
            // to search table while keypressed according to alphanumeric
            LogUtil.searchTableByCharInColumn(evt.getKeyChar(),(JXTable)maker.treeTable,0,true);
        } catch (Exception e) {
            String stk = LogUtil.stackTraceToString(e);
            maker.logger.setStatus(" Exception on key press for tree maker- " + e.getMessage() + "Stacktrace " + stk);
        }
    }

    public final void keyReleased(KeyEvent evt) {
    }
}
