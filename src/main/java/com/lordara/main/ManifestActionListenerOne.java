package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ImportDetailsPanel
 * @see ImportDetailsPanel
 */
final class ManifestActionListenerOne implements ActionListener {
	private ImportDetailsPanel owner;

	ManifestActionListenerOne(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The event reaches ImportDetailsPanel unchanged; nothing is caught here.
		owner.formActionPerformed(arg0);
	}
}
