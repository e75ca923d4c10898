package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ImportDetailsPanel
 * @see ImportDetailsPanel
 */
final class ManifestActionListenerThree implements ActionListener {
	private ImportDetailsPanel owner;

	ManifestActionListenerThree(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Handling belongs to ImportDetailsPanel; this class only holds the panel reference.
		owner.formActionPerformed(arg0);
	}
}
