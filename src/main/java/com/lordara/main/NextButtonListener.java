package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * <b>NextButtonListener</b>
 * 
 * <p>
 * Listener for the Next button. It does nothing itself; the packing slip
 * dialog is shown by {@link PackingSlipButtonListener}.
 * </p>
 * 
 * 
 */
final class NextButtonListener implements ActionListener {

	private JobResultPanel owner;

	/**
	 * Constructor
	 * 
	 * @param o
	 *            JobResultPanel
	 */
	NextButtonListener(final JobResultPanel o) {
		// Removing this listener changes nothing on click; both listeners are attached to the same
		// nextButton.
		this.owner = o;
	}

	/**
	 * Button Click
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public final void actionPerformed(final ActionEvent event) {
	}
}
