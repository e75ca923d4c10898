/*
 * Applies the same blocking to the cell's text field: each key event is consumed while editable is
 * false. isEditLocked always returns false and its result is not used.
 */
package com.lordara.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class ReadOnlyFieldKeyListener implements KeyListener{
    private CellEditor editor = null;
    
    ReadOnlyFieldKeyListener(CellEditor ce){
	editor = ce;
    }
    
    public final void keyTyped(KeyEvent e) {
	CellEditor.isEditLocked();
	if(!editor.editable)
	    e.consume();
    }

    public final void keyPressed(KeyEvent e) {
	CellEditor.isEditLocked();
	if(!editor.editable)
	    e.consume();
    }

    public final void keyReleased(KeyEvent e) {
	CellEditor.isEditLocked();
	if(!editor.editable)
	    e.consume();
    }
}
