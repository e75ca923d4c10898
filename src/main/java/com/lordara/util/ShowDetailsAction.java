/*
 * Opens a modal 300×200 "Details" dialog holding the editor's shared dialogPanel, with its text
 * area prefilled from getValue(). A new JDialog is created on every click and stored in
 * detailsDialog for ConfirmAction or CancelAction to dispose. Because the dialog is modal,
 * setVisible blocks until then, and OK shows only when the editor is editable.
 */
package com.lordara.util;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

final class ShowDetailsAction implements ActionListener{
    private CellEditor editor = null;
    
    ShowDetailsAction(CellEditor ce){
	editor = ce;
    }
    public final void actionPerformed(ActionEvent event) {
	editor.textArea.setText(editor.getValue());
	
	editor.detailsDialog = new JDialog();
	editor.detailsDialog.setTitle("Details");
	// A Swing component has one parent, so adding dialogPanel here moves it out of any earlier
	// dialog.
	editor.detailsDialog.add(editor.dialogPanel);
	LogUtil.bindEscapeKey(editor.dialogPanel);
	editor.okButton.setVisible(editor.editable);
	Dimension size = new Dimension(300,200);
	editor.detailsDialog.setPreferredSize(size);
	editor.detailsDialog.setModal(true);
	editor.detailsDialog.pack();
	// The icon is loaded from the classpath once and cached on the editor for later openings.
	if(editor.icon == null) {
	    editor.icon = new ImageIcon(CellEditor.class.getResource("/images/lordara.png")).getImage();
	}
	editor.detailsDialog.setIconImage(editor.icon);
	editor.detailsDialog.setLocationRelativeTo(editor.detailsDialog.getParent());
	editor.detailsDialog.setVisible(true);
    }
    
}
