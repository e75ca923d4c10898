/*
 * Cuts the text field's selection: it hands the text to ClipboardTextField, then removes it from
 * the field; with no selection it does nothing.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class CutAction implements ActionListener {
    private CellEditor editor = null;
    
    CutAction(CellEditor ce){
	editor = ce;
    }
    
    public final void actionPerformed(ActionEvent event){
	ClipboardTextField clipBoardTextField = new ClipboardTextField();
	if (editor.textField instanceof JTextField) {
	    String clipboardText = editor.textField.getSelectedText();
	    if (clipboardText == null){
		return;//no text was selected, returning
	    }
	    try{
		clipBoardTextField.setClipboardText(clipboardText); //copying text to clipboard
	        // Runs after the clipboard write, so a write that throws skips the deletion and leaves
	        // the field unchanged, with the exception logged.
	        editor.textField.replaceSelection("");
	    }catch (Exception e2){
		String stackTrace = LogUtil.stackTraceToString(e2);
		CellEditor.errorLogger.error("Table Cell Exception caught while performing copy "+e2.getMessage()+" Stacktrace "+stackTrace);
	    }
	}
	
    }
}
