/*
 * Closes the window holding a MessagePanel when its OK button fires. It walks up from the button's
 * parent to the nearest dialog or frame and disposes that window.
 */
package net.solrovex.logging;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseListener implements ActionListener {
	private MessagePanel panel ;

	CloseListener(MessagePanel mPanel) {
		this.panel = mPanel ;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
        JDialog dialog = (JDialog)LinkTextPanel.findWindowAncestor(panel.okButton.getParent()) ;
        if (dialog != null) {
        	dialog.dispose() ;
        }
        
	}

}
