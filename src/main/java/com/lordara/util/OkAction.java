/*
 * OK button listener with an empty handler; the OK button's work is done by ConfirmAction.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkAction implements ActionListener {
    private CellEditor editor = null;
    
    OkAction(CellEditor ce) {
	editor = ce;
    }
    
    public final void actionPerformed(ActionEvent ae) {
    }
}
