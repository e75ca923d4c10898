package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ToolbarActions
 * @see ToolbarActions
 */
final class KeyLookupActionListener implements ActionListener {
	private ToolbarActions owner;

	KeyLookupActionListener(ToolbarActions arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Forwards to ToolbarActions unchanged; owner is fixed at construction and must not be
		// null.
		ToolbarActions.access$1000(owner, arg0);
	}
}
