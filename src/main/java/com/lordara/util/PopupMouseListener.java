/*
 * Shows the Copy/Paste/Cut popup at the pointer when the right button (BUTTON3) is pressed over
 * the text field. Cut and Paste follow the editor's editable flag, and Paste is also disabled when
 * the clipboard text is null or empty; Copy is never disabled here. An exception thrown while
 * preparing or showing the menu is logged instead of propagating.
 */
package com.lordara.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class PopupMouseListener implements MouseListener{
    private CellEditor editor = null;
    
    PopupMouseListener(CellEditor ce){
	editor = ce;
    }
    public final void mouseClicked(MouseEvent e) {}
    
    public final void mousePressed(MouseEvent e) {
	if (e.getButton() == MouseEvent.BUTTON3) {
	    try{
		ClipboardTextField clipBoardTextField = new ClipboardTextField();
		
		if(!editor.editable){
		    editor.cutItem.setEnabled(false);
		    editor.pasteItem.setEnabled(false);
		}else{
		    editor.cutItem.setEnabled(true);
		    editor.pasteItem.setEnabled(true);
		}
		
		// Logged at debug level on the info logger, so it appears only if that logger's level
		// allows debug.
		CellEditor.infoLogger.debug("Enter in show copy paste popup");
		String cliptext = clipBoardTextField.getClipboardText();
		
		// Unlike PasteAction, this check does not trim, so whitespace-only clipboard text leaves
		// Paste enabled and PasteAction then ignores it.
		if((cliptext == null) || (cliptext.equalsIgnoreCase(""))){ //enabling disabling the paste option depending upon clipboard content
		    editor.pasteItem.setEnabled(false);
		}
		
		editor.popupMenu.show(e.getComponent(), e.getX(), e.getY()); //showing CopyPaste popup
	    }catch (Exception ex){
		String stackTrace = LogUtil.stackTraceToString(ex);
		CellEditor.errorLogger.error("Exception in showing CopyPaste Popup Error-"+ex.getMessage()+"Stacktrace "+stackTrace+"Cause "+ex.getCause());
	    }
	}
    }
    
    public final void mouseReleased(MouseEvent e) {}
    
    public final void mouseEntered(MouseEvent e) {}
    
    public final void mouseExited(MouseEvent e) {}
}
