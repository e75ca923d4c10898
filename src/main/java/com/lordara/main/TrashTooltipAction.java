/*
 * Starts a fresh TrashTooltipThread on every action event, so the lookup runs off the calling
 * thread; repeated clicks start separate threads.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrashTooltipAction implements ActionListener {
	final MainController mainWindow;

	TrashTooltipAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		TrashTooltipThread thread = new TrashTooltipThread(this);
		thread.start();
	}
}
