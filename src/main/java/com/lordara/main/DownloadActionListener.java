package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler of the Cancel button; delegates to cancelButtonActionPerformed, keeps no state.
 */
final class DownloadActionListener implements ActionListener{
	
	private RestoreStatisticsPanel owner = null;
	
	DownloadActionListener(RestoreStatisticsPanel owner){
			
		this.owner = owner;
	}
	
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.cancelButtonActionPerformed(e);
	}

}
