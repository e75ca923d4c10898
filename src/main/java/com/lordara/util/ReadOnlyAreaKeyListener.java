/*
 * Consumes every typed, pressed and released key in the details text area while the editor is not
 * editable; the flag is read on each event.
 */
package com.lordara.util;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class ReadOnlyAreaKeyListener implements KeyListener{
    private CellEditor editor = null;
    
    ReadOnlyAreaKeyListener(CellEditor ce){
	editor = ce;
    }
    public final void keyTyped(KeyEvent e) {
	if(!editor.editable)
	    e.consume();
	
    }

    public final void keyPressed(KeyEvent e) {
	if(!editor.editable)
	    e.consume();
    }

    public final void keyReleased(KeyEvent e) {
	if(!editor.editable)
	    e.consume();
    }
}
