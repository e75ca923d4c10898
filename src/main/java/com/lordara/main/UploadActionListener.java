package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler that delegates to the owner's okButtonActionPerformed and keeps no state.
 */
final class UploadActionListener implements ActionListener{

	private RestoreStatisticsPanel owner = null;
	
	UploadActionListener(RestoreStatisticsPanel owner){
		
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.okButtonActionPerformed(e);
	}

}
