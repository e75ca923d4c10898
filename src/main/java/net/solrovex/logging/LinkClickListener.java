/*
 * Opens a link when the user clicks it in a LinkTextPanel. The click point is mapped to a document
 * offset, and the character element there is checked for the LinkAction that render stores under
 * the "linkact" attribute.
 */
package net.solrovex.logging;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;

final class LinkClickListener extends MouseAdapter {
	private LinkTextPanel owner;

	LinkClickListener(LinkTextPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		try {
			Element element = owner.document.getCharacterElement(owner.textPane.viewToModel(event.getPoint()));
			AttributeSet set = element.getAttributes();
			LinkAction action = (LinkAction) set.getAttribute("linkact");
			if (action != null) {
				action.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
