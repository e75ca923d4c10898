/*
 * Sends mouse presses and releases on the canonical id field to the panel's handlePopupTrigger. It
 * ignores every other mouse event.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

//Class :Listener which overrides methods which catch Mouse events
final class IdentityFieldMouseListener implements MouseInputListener {
	private OriginAccessIdentityPanel panel=null;
	IdentityFieldMouseListener(OriginAccessIdentityPanel instance){
		panel=instance;
	}
	public final void mouseClicked(MouseEvent e) {
	}

	
	/**
	 * Both press and release are sent on because platforms differ over which of the two reports
	 * isPopupTrigger.
	 */
	public final void mousePressed(MouseEvent e) {
		panel.handlePopupTrigger(e);
	}

	
	public final void mouseReleased(MouseEvent e) {
		panel.handlePopupTrigger(e);
	}

	
	public final void mouseEntered(MouseEvent e) {
	}

	
	public final void mouseExited(MouseEvent e) {
	}

	public final void mouseDragged(MouseEvent e) {
	}

	public final void mouseMoved(MouseEvent e) {
	}

}
