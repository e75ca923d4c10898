package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the contact page from the comparer's feedback button.
 */
final class FeedbackListener implements ActionListener {
	private ComparerPanel owner;

	FeedbackListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ComparerPanel.onContactUs(owner, event);
	}
}
