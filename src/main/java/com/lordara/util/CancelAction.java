/*
 * Closes the details dialog on Cancel without calling applyDetailsText, so the editor's value and
 * text field keep their previous text.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction implements ActionListener{
    private CellEditor editor = null;
    
    CancelAction(CellEditor ce){
	editor = ce;
    }
    
    public final void actionPerformed(ActionEvent e){
	editor.detailsDialog.dispose();
    }
}
