/*
 * Forwards each action event unchanged to ComparerPanel.copyDown.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparerCopyDownListener implements ActionListener {
	private ComparerPanel owner;
	
	ComparerCopyDownListener(ComparerPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		owner.copyDown(event);
	}
}
