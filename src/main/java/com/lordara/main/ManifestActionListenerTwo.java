package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ImportDetailsPanel
 * @see ImportDetailsPanel
 */
final class ManifestActionListenerTwo implements ActionListener {
	private ImportDetailsPanel owner;

	ManifestActionListenerTwo(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Passes the event to ImportDetailsPanel as is; exceptions propagate to the caller.
		owner.formActionPerformed(arg0);
	}
}
