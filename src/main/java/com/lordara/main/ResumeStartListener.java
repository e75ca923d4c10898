/*
 * Handles the Start Resume Multipart click: records that a resume was requested, then closes the
 * dialog holding the owner panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResumeStartListener implements ActionListener{
	
	private MultipartResumePanel owner = null;
	
	ResumeStartListener(MultipartResumePanel owner){	
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.resumeRequested=true;
		this.owner.closeParentDialog();

	}

}
