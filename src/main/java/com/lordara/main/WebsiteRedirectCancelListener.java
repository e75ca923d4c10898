package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the dialog of the owner panel (its Cancel button). */
final class WebsiteRedirectCancelListener implements ActionListener {

	private S3WebsiteRedirectPanel owner = null;

	/**
	 * Constructor taking owner panel.
	 *
	 * @param owner panel reference
	 */
	WebsiteRedirectCancelListener(S3WebsiteRedirectPanel owner){
		this.owner = owner;
	}
	
	/** Operation on click. */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The event is not inspected, so any source wired to this listener triggers the same
		// close.
		owner.closeDialog();
	}
}
