/*
 * Closes the alert dialog that holds the given button and tells the S3ObjectManager's logger that
 * the dialog is no longer active.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class TeamEditionAlertOkListener implements ActionListener{
	
	private JButton button = null;
	private S3ObjectManager owner = null;
	
	TeamEditionAlertOkListener(S3ObjectManager owner, JButton button){
		
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		try
		{
			   JDialog dlg = ((JDialog)LogUtil.findParentWindow(this.button.getParent()));

			  // The active flag is cleared only when a window was found. A failed lookup or cast
			  // goes to logger.error instead.
			  if ( dlg!=null ){
				  
				   dlg.dispose();
				   this.owner.logger.setDialogActive(false);
			  }

		 }catch(Exception ep){
			 
			 this.owner.logger.error("Unable to get owner of the dialog, exception caught which disposing dialog " + ep.toString());
		 }
	}

}
