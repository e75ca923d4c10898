/*
 * Reacts to each key press by updating the status text. On Enter it starts an AccessKeyThread,
 * unless the trimmed secret key field is blank, in which case focus goes back to that field.
 */
package com.lordara.main;

final class AccessKeyKeyListener implements java.awt.event.KeyListener {
	final MainController mainFrame;

	AccessKeyKeyListener(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	public final void keyPressed(java.awt.event.KeyEvent e) {
		mainFrame.setStatus(" Enter in keyPressed for getting Access Key");
		String key = Character.toString(e.getKeyChar());

		if (key.equalsIgnoreCase("\n")) {
			String st = mainFrame.secretKeyField.getText().trim();
			if (st.equalsIgnoreCase("") || st == null) {
				mainFrame.secretKeyField.requestFocus();
				return;
			}
			// A separate thread is started, so this key handler returns at once.
			AccessKeyThread thread = new AccessKeyThread(this);
			thread.start();
		}
	}

	public final void keyReleased(java.awt.event.KeyEvent e) {
	}

	public final void keyTyped(java.awt.event.KeyEvent e) {
	}
}
