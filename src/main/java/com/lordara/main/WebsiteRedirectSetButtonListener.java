package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Toggles between set and remove. */
final class WebsiteRedirectSetButtonListener implements ActionListener {

	private S3WebsiteRedirectPanel owner = null;

	/**
	 * Constructor taking owner panel.
	 * 
	 * @param owner
	 */
	WebsiteRedirectSetButtonListener(S3WebsiteRedirectPanel owner) {
		this.owner = owner;
	}

	/**
	 * Handles switch between set and remove.
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The current mode decides the operation
		switch (owner.mode) {
		// REMOVE passes false and SET passes true; any other mode starts no load, but the dialog
		// is closed in every case.
		case REMOVE:
			owner.loadRedirectInBackground(false);
			break;
		case SET:
			owner.loadRedirectInBackground(true);
			break;
		default:
			break;
		}
		owner.closeDialog();
	}

}
