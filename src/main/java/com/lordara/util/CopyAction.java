/*
 * Copies the text field's selected text through ClipboardTextField when Copy is chosen from the
 * cell popup. With no selection it returns without touching the clipboard, and a failure while
 * setting the clipboard is logged to the error logger rather than thrown.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class CopyAction implements ActionListener{
    private CellEditor editor = null;
    
    CopyAction(CellEditor ce){
	editor = ce;
    }
    
    public final void actionPerformed(ActionEvent event){
	ClipboardTextField clipBoardTextField = new ClipboardTextField();
	// textField is declared as JTextField, so this test fails only when the field is null.
	if (editor.textField instanceof JTextField) {
	    String clipboardText = editor.textField.getSelectedText();
	    if (clipboardText == null){
		return;// No Text was selected, returning
	    }
	    try{
		clipBoardTextField.setClipboardText(clipboardText); //Copying text to clipboard
	    }catch (Exception e2){
		String stackTrace = LogUtil.stackTraceToString(e2);
		CellEditor.errorLogger.error("Table Cell Exception caught while performing copy "+e2.getMessage()+" Stacktrace "+stackTrace);
	    }
	}
    }
}
