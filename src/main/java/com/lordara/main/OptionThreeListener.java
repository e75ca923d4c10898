/*
 * Handles the third option of the owner's restore dialog: refreshing becomes the only one of the
 * four state flags set true, and the dialog is disposed if it exists.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionThreeListener implements ActionListener{

	private RestoreStatisticsPanel owner = null;
	
	OptionThreeListener(RestoreStatisticsPanel owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.dbReady = false;
		this.owner.dialogOpen = false;
		this.owner.ready = false;
		this.owner.refreshing = true;
		
		if (this.owner.restoreDialog != null) {

			this.owner.restoreDialog.dispose();
		}
		
	}

}
