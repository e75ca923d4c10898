package com.lordara.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Action that closes the dialog when Escape is pressed
*/
final class EscapeDialogDisposeAction extends AbstractAction
{	
	private EscapeDialog dialog;

	/**
	* Creates new instance of EscapeDialogDisposeAction
	*/
	EscapeDialogDisposeAction(EscapeDialog dialog)
	{		
		this.dialog=dialog;
	}
	
	/**
	* Disposes the dialog.
	* @param actionevent ActionEvent
	*/
    public final void actionPerformed(ActionEvent actionevent)
    {           
        // dispose releases the window's native resources. The dialog can still be shown again with
        // setVisible.
        dialog.dispose();
    }
}
