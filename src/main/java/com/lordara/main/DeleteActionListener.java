package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler that delegates to the owner's restoreAllButtonActionPerformed and keeps no state.
 */
final class DeleteActionListener implements ActionListener{

	private RestoreStatisticsPanel owner = null;
	
	DeleteActionListener(RestoreStatisticsPanel owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.restoreAllButtonActionPerformed(e);
	}

}
