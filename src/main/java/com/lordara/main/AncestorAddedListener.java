/*
 * Ancestor listener attached to the info label by AddressBookPanel; all three callbacks have empty
 * bodies, so showing, moving or removing the label triggers nothing.
 */
package com.lordara.main;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class AncestorAddedListener implements AncestorListener {
	private AddressBookPanel panel;

	AncestorAddedListener(AddressBookPanel addressBookPanel) {
		panel = addressBookPanel;
	}

	public final void ancestorMoved(AncestorEvent me) {
	}

	public final void ancestorAdded(AncestorEvent me) {
	}

	public final void ancestorRemoved(AncestorEvent me) {
	}
}
