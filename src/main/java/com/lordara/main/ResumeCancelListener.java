/*
 * Handles the Cancel Resume Multipart click: records that no resume was requested, then closes the
 * dialog holding the owner panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResumeCancelListener implements ActionListener{

	private MultipartResumePanel owner = null;
	
	ResumeCancelListener(MultipartResumePanel owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.resumeRequested = false;
		this.owner.closeParentDialog();
	}

}
