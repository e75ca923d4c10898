/*
 * Confirms the days entry of the owner's restore dialog: it sets dbReady, clears the other three
 * state flags, and disposes the dialog only if the days field text parses as an int.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DaysConfirmListener implements ActionListener{

	
	private RestoreStatisticsPanel owner = null;
	
	DaysConfirmListener(RestoreStatisticsPanel owner){
		
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.dbReady = true;
		this.owner.dialogOpen = false;
		this.owner.ready = false;
		this.owner.refreshing = false;

		try {

			// The parsed value is discarded, since only the check matters; text such as "7d" shows
			// an error and returns with the dialog still open.
			Integer.parseInt(this.owner.daysField.getText());
			
		} catch (NumberFormatException ne) {

			this.owner.controller.showMessage(
			                                       "Enter valid number in days field", true);
			return;
		}
		
		if (this.owner.restoreDialog != null) {
			
			this.owner.restoreDialog.dispose();
		}

	}

}
