/*
 * Handles OK in the details dialog: stores the text area's contents as the editor value, copies
 * them into the text field, then closes the dialog.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmAction implements ActionListener{
    private CellEditor editor = null;
    
    ConfirmAction(CellEditor ce){
	editor = ce;
    }
    
    public final void actionPerformed(ActionEvent e){
	editor.applyDetailsText(false);
	editor.textField.setText(editor.textArea.getText());
	editor.detailsDialog.dispose();
    }
}
