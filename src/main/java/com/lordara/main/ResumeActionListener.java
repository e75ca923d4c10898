package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler that delegates to the owner's resumeUpload and keeps no state.
 */
final class ResumeActionListener implements ActionListener{

	private RestoreDialog owner = null;
	
	ResumeActionListener(RestoreDialog owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {

		this.owner.resumeUpload(e);
	}

}
