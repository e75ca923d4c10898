/*
 * Inserts clipboard text into the cell's text field when Paste is chosen from the popup. It reads
 * the text through ClipboardTextField; if that throws, it logs the error and carries on with null.
 * It returns when the text is null, empty or only whitespace. A non-blank selection is replaced by
 * the pasted text; otherwise the text goes in at the caret.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class PasteAction implements ActionListener{
    private CellEditor editor = null;
    
    PasteAction(CellEditor ce){
	editor = ce;
    }
    public final void actionPerformed(ActionEvent event){
	ClipboardTextField clipBoardTextField = new ClipboardTextField();
	String text = null;
	try{
	    text = clipBoardTextField.getClipboardText(); //Copying text from clipboard
	}
	catch(Exception ex){
	    String stackTrace = LogUtil.stackTraceToString(ex);
	    CellEditor.errorLogger.error("Table Cell Exception caught while performing paste"+ex.getMessage()+" Stacktrace "+stackTrace);
	}
	
	// Text made only of spaces or newlines counts as empty, so whitespace alone is never pasted.
	if ((text == null) || (text.trim().equalsIgnoreCase(""))) {
	    return; //Clipboard has no text
	}
	
	if (editor.textField instanceof JTextField) {
	    JTextField textField = editor.textField;
	    String selectedText = textField.getSelectedText();
	    // A selection made only of whitespace is not replaced; the paste goes in at the caret
	    // instead.
	    if ((selectedText != null) && (!selectedText.trim().equalsIgnoreCase(""))) {
		//replacing the selected text
		String currentText = textField.getText();
		int selectionStart = textField.getSelectionStart();
		int selectionEnd = textField.getSelectionEnd();
		// E.g. "abcdef" with "cd" selected (start 2, end 4) and clipboard "X" gives "ab" + "X" +
		// "ef" = "abXef".
		textField.setText(currentText.substring(0, selectionStart)+text+currentText.substring(selectionEnd));
		
	    } else {
		//inserting the text at the caret position
		int currentCaretPosition = textField.getCaretPosition();
		// Splits the text at the caret by selecting each side in turn; getSelectedText returns
		// null for an empty selection, hence the fallbacks. E.g. "abc" with the caret at 1 and
		// clipboard "X" gives "a" + "X" + "bc" = "aXbc".
		textField.setSelectionStart(0);
		textField.setSelectionEnd(currentCaretPosition);
		String firstpart = textField.getSelectedText();
		if (firstpart == null){
		    firstpart = "";
		}
		textField.setSelectionStart(currentCaretPosition);
		textField.setSelectionEnd(textField.getText().length());
		String secondpart = textField.getSelectedText();
		if (secondpart == null){
		    secondpart = "";
		}
		//now pasting the text
		textField.setText(firstpart+text+secondpart);
	    }
	}
    }
}
