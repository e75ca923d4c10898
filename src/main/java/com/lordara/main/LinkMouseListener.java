/*
 * Mouse listener for the URL panel. A click opens the URL held in signedLink's action command in
 * the system browser through BareBonesBrowserLaunch. The panel's cursor becomes a hand while the
 * pointer is over it and returns to the default when the pointer leaves.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class LinkMouseListener implements MouseListener {
	private UrlPanel owner;
	
	LinkMouseListener(UrlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		BareBonesBrowserLaunch.openURL(owner.signedLink.getActionCommand());
	}

	@Override
	public final void mousePressed(MouseEvent e) {
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		Cursor handCursor=new Cursor(Cursor.HAND_CURSOR);
		owner.setCursor(handCursor);
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		Cursor normalCursor=new Cursor(Cursor.DEFAULT_CURSOR);
		owner.setCursor(normalCursor);
	}
}
