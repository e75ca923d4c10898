package com.lordara.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * When the source URL link of the row gets the focus, the main window's status bar shows what it
 * holds: its tool tip, which is the full URL of a shown link, or else its text.
 */
final class OwnerFocusForwarder extends FocusAdapter {
	private UrlPanel owner;

	OwnerFocusForwarder(UrlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		JComponent component = (JComponent) e.getComponent();
		String text = component.getToolTipText();
		if ((text == null || text.equals("")) && component instanceof JLabel) {
			text = ((JLabel) component).getText();
		}
		if (text != null && !text.equals("")) {
			owner.owner.setIntValue(text, 0);
		}
	}
}
