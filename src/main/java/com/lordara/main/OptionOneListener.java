/*
 * Handles the first option of the owner's restore dialog: dialogOpen becomes the only one of the
 * four state flags set true, and the dialog is disposed if it exists.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionOneListener implements ActionListener{

	private RestoreStatisticsPanel owner = null;
	
	OptionOneListener(RestoreStatisticsPanel owner){
		
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.dialogOpen = true;
		this.owner.dbReady = false;
		this.owner.ready = false;
		this.owner.refreshing = false;
		
		if (this.owner.restoreDialog != null) {

			this.owner.restoreDialog.dispose();
		}
	}

}
