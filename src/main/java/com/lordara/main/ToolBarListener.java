/*
 * Forwards every toolbar action to the static MainController.performToolbarAction with the stored
 * controller; the event object itself is not used.
 */
package com.lordara.main;

final class ToolBarListener implements java.awt.event.ActionListener {
	private MainController mainFrame;

	ToolBarListener(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	public final void actionPerformed(java.awt.event.ActionEvent e) {

		MainController.performToolbarAction(mainFrame);
	}

}
