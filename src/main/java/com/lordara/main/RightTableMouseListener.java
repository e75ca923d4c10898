/*
 * Forwards mouse presses and releases on the right table to the panel's handleRightMouseRelease
 * and logs whether a popup was triggered. A press is forwarded only for the middle or right button
 * or a popup trigger, while every release is forwarded. Exceptions show a user-friendly message
 * through leftTransferController when LogUtil supplies one and are logged otherwise.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class RightTableMouseListener implements MouseListener {
	private BrowserPanel frame;

	RightTableMouseListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public void mousePressed(MouseEvent e) {
		try {
			// The non-short-circuit | evaluates all three tests, but the result is the same as
			// with ||.
			if (e.getButton() == MouseEvent.BUTTON2 | e.getButton() == MouseEvent.BUTTON3 | e.isPopupTrigger()) {
				this.frame.mainWindow.logInfo("Right side Popup has been triggered");
				this.frame.handleRightMouseRelease(e);
			}
		} catch (Exception ex) {
			String msg = LogUtil.getUserFriendlyMessage(ex);
			if (msg != null) {
				this.frame.leftTransferController.showMessage(msg, false);
			} else {
				this.frame.mainWindow.logInfo("Exception in mousereleased for the right Table Mouse Listener :" + ex.toString());
			}
		}
	}

	public void mouseClicked(MouseEvent mouseevent) {
	}

	public void mouseEntered(MouseEvent mouseevent) {
	}

	public void mouseExited(MouseEvent mouseevent) {
	}

	public void mouseReleased(MouseEvent event) {
		try {
			if (event.isPopupTrigger()) {
				// On a popup trigger, the toolbar's object items are disabled in queueOnly mode
				// and enabled otherwise, before the handler runs.
				if (this.frame.rightListingHandler.queueOnly) {
					this.frame.rightToolBarHandler.setObjectItemsEnabled(false);
				} else {
					this.frame.rightToolBarHandler.setObjectItemsEnabled(true);
				}
				this.frame.mainWindow.logInfo("Right Popup has been triggered");
			} else {
				this.frame.mainWindow.logInfo("Right Popup has not been triggered");
			}
			this.frame.handleRightMouseRelease(event);
		} catch (Exception e) {
			String msg = LogUtil.getUserFriendlyMessage(e);
			if (msg != null) {
				this.frame.leftTransferController.showMessage(msg, false);
			} else {
				this.frame.mainWindow.logInfo("Exception in mousereleased for the right Table Mouse Listener :" + e.toString());
			}
		}
	}
}
