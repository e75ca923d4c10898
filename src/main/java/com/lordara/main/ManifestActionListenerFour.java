package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ImportDetailsPanel
 * @see ImportDetailsPanel
 */
final class ManifestActionListenerFour implements ActionListener {
	private ImportDetailsPanel owner;

	ManifestActionListenerFour(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The event goes on unchanged; a null owner throws NullPointerException here.
		owner.formActionPerformed(arg0);
	}
}
