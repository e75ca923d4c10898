/*
 * Check box listener with an empty handler; changes reach callers only through listeners added via
 * addChangeListener.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxAction implements ActionListener {
    private CellEditor editor = null;
    
    CheckBoxAction(CellEditor ce) {
	editor = ce;
    }
    
    public final void actionPerformed(ActionEvent e) {
    }
}
