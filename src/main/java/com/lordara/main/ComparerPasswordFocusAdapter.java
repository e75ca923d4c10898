/*
 * Moves keyboard focus to the password field as soon as the component this adapter listens to is
 * shown, so the user can type at once without clicking.
 */
package com.lordara.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;

// focuses the password field once the component is shown
final class ComparerPasswordFocusAdapter extends ComponentAdapter {
	
	

	private JPasswordField field;

	ComparerPasswordFocusAdapter(TaskMonitor owner,JPasswordField field) {
		super();
		this.field = field;
	}

	@Override
	public final void componentShown(final ComponentEvent e){
	    field.requestFocusInWindow();
	}
}
