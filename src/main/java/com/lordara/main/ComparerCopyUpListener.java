/*
 * Forwards each action event unchanged to ComparerPanel.copyUp.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparerCopyUpListener implements ActionListener {
	private ComparerPanel owner;
	
	ComparerCopyUpListener(ComparerPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		owner.copyUp(event);
	}
}
