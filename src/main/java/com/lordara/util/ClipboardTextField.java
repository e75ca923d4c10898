/*
 * A text field that reads and writes plain text on the system clipboard, which it takes from its
 * toolkit when the field is created. setClipboardText puts a StringSelection there with this field
 * as owner, and lostOwnership does nothing.
 */
package com.lordara.util;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JTextField;

public final class ClipboardTextField extends JTextField implements ClipboardOwner {
    private Clipboard clipboard = this.getToolkit().getSystemClipboard();


    public final void lostOwnership(Clipboard clipArg,Transferable transArg) {}

    public final String getClipboardText() throws Exception {
	String result = "";
	try {
	    Transferable clipboardContent = clipboard.getContents(this);
	    // Content that is absent or not a string leaves the result empty. The checked exceptions
	    // that getTransferData can throw pass straight through, and only runtime ones are wrapped.
	    if (clipboardContent != null && clipboardContent.isDataFlavorSupported(DataFlavor.stringFlavor)) {
		result = (String)clipboardContent.getTransferData(DataFlavor.stringFlavor);
	    } 
	} catch (RuntimeException runtimeException) {
	    String stackTrace = LogUtil.stackTraceToString(runtimeException);
	    throw new Exception("Exception while getting From ClipBoard Error- "+ runtimeException.getMessage()+" Stack Trace"+ stackTrace);
	
	} 
	return result;
    } 

    public final void setClipboardText(String clipboardContent) {
	StringSelection stringContent = new StringSelection(clipboardContent);
	clipboard.setContents(stringContent,this);
    } 
}
