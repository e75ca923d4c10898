/*
 * Updates the status text on each key press. On Enter it starts a NameThread when the trimmed
 * bucket name field is non-blank; otherwise it only returns focus to that field.
 */
package com.lordara.main;

final class NameKeyListener implements java.awt.event.KeyListener {
	final MainController mainFrame;

	NameKeyListener(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	public final void keyPressed(java.awt.event.KeyEvent e) {
		mainFrame.setStatus("Enter in keyPressed for getting Name");

		String key = Character.toString(e.getKeyChar());

		if (key.equalsIgnoreCase("\n")) {
			String st = mainFrame.bucketNameField.getText().trim();

			if (st == null || st.equalsIgnoreCase("")) {
				mainFrame.bucketNameField.requestFocus();
				return;
			}

			NameThread thread = new NameThread(this);
			thread.start();
		}
	}

	public final void keyReleased(java.awt.event.KeyEvent e) {
	}

	public final void keyTyped(java.awt.event.KeyEvent e) {
	}
}
