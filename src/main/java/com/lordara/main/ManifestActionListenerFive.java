package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ImportDetailsPanel
 * @see ImportDetailsPanel
 */
final class ManifestActionListenerFive implements ActionListener {
	private ImportDetailsPanel owner;

	ManifestActionListenerFive(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Forwards to ImportDetailsPanel with no checks or exception handling of its own.
		owner.formActionPerformed(arg0);
	}
}
