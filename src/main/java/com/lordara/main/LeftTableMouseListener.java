/*
 * Routes mouse presses and releases on the left table to BrowserPanel.handleLeftMouseRelease and
 * logs whether a popup was triggered. A press is forwarded only for the middle or right button or
 * a popup trigger, while every release is forwarded, so a press and its release can both reach the
 * handler. Exceptions show a user-friendly message when LogUtil gives one and are logged
 * otherwise.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class LeftTableMouseListener implements MouseListener {

	private BrowserPanel frame;

	LeftTableMouseListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public void mousePressed(MouseEvent e) {
		try {
			// The non-short-circuit | evaluates all three tests, but the result is the same as
			// with ||.
			if (e.getButton() == MouseEvent.BUTTON2 | e.getButton() == MouseEvent.BUTTON3 | e.isPopupTrigger()) {
				this.frame.mainWindow.logInfo("left side Popup has been triggered");
				BrowserPanel.handleLeftMouseRelease(this.frame, e);
			}
		} catch (Exception ex) {
			String msg = LogUtil.getUserFriendlyMessage(ex);
			if (msg != null) {
				this.frame.leftTransferController.showMessage(msg, false);
			} else {
				this.frame.mainWindow.logInfo("Exception in mousereleased for the left Table Mouse Listener :" + ex.toString());
			}
		}
	}

	public void mouseClicked(MouseEvent mouseevent) {
	}

	public void mouseEntered(MouseEvent mouseevent) {
	}

	public void mouseExited(MouseEvent mouseevent) {
	}

	public void mouseReleased(MouseEvent e) {
		try {
			if (e.isPopupTrigger()) {
				this.frame.mainWindow.logInfo("left Popup has been triggered");
			} else {
				this.frame.mainWindow.logInfo("left Popup has not been triggered");
			}
			BrowserPanel.handleLeftMouseRelease(this.frame, e);
		} catch (Exception ex) {
			String msg = LogUtil.getUserFriendlyMessage(ex);
			if (msg != null) {
				this.frame.leftTransferController.showMessage(msg, false);
			} else {
				this.frame.mainWindow.logInfo("Exception in mousereleased for left Table Mouse Listener :" + ex.toString());
			}
		}
	}
}
