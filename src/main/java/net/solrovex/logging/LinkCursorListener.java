/*
 * Switches the text pane's cursor to a hand while the mouse is over underlined text, and back to
 * the default elsewhere, on every mouse move.
 */
package net.solrovex.logging;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

final class LinkCursorListener extends MouseInputAdapter {
	private LinkTextPanel owner;

	LinkCursorListener(LinkTextPanel linkTextPanel) {
		this.owner = linkTextPanel;
	}

	@Override
	public final void mouseMoved(MouseEvent event) {
		Element element = owner.document
				.getCharacterElement(owner.textPane.viewToModel(event.getPoint()));
		AttributeSet set = element.getAttributes();
		// Underline serves as the link marker because render underlines only the link style; any
		// other underlined text would also show the hand.
		if (StyleConstants.isUnderline(set)) {
			owner.textPane.setCursor(new Cursor(Cursor.HAND_CURSOR));
		} else {
			owner.textPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
