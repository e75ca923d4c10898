package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler that delegates to the owner's restoreButtonActionPerformed and keeps no state.
 */
final class ResumeActionListener implements ActionListener{

	private RestoreStatisticsPanel owner = null;
	
	ResumeActionListener(RestoreStatisticsPanel owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {

		this.owner.restoreButtonActionPerformed(e);
	}

}
