/*
 * Updates the status text on each key press and starts a SecretKeyThread on Enter. Unlike the name
 * and access key listeners, it checks no field for blank text first.
 */
package com.lordara.main;

final class SecretKeyKeyListener implements java.awt.event.KeyListener {
	final MainController mainFrame;

	SecretKeyKeyListener(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	public final void keyPressed(java.awt.event.KeyEvent e) {
		mainFrame.setStatus("Enter in keyPressed for getting Secret Key");
		String key = Character.toString(e.getKeyChar());

		if (key.equalsIgnoreCase("\n")) {
			SecretKeyThread thread = new SecretKeyThread(this);
			thread.start();
		}
	}

	public final void keyReleased(java.awt.event.KeyEvent e) {
	}

	public final void keyTyped(java.awt.event.KeyEvent e) {
	}
}
