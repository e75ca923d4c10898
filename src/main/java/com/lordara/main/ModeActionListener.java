package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeActionListener implements ActionListener {
	
	private WebsitePanel panel;
	 
	ModeActionListener(WebsitePanel websitePanel){
		panel = websitePanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		switch(panel.mode) {
			case SET:
				// No break: SET saves first, then falls through to close the dialog like REMOVE and GET.
				panel.setWebsiteConfig();
			case REMOVE:
			case GET:
				panel.closeDialog();
				break;
			default:
				break;
		}
	}
}
