/*
 * Opens the shared popup menu on the access key field when the platform's popup gesture is made on
 * it. Only the press and release handlers act; the other three are empty, as MouseListener
 * requires them.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class EditorPopupListener implements MouseListener {
	private MainController mainWindow;

	EditorPopupListener(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void mouseClicked(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}

	/**
	 * Both press and release are checked because platforms differ in which one reports
	 * isPopupTrigger. The field is stored in popupComponent first, so that the Copy and Paste
	 * actions later work on it. Read-only or disabled fields get no menu.
	 */
	public final void mousePressed(MouseEvent e) {
		if ((e.isPopupTrigger()) && (this.mainWindow.accessKeyField.isEditable())
				&& (this.mainWindow.accessKeyField.isEnabled())) {
			this.mainWindow.popupComponent = this.mainWindow.accessKeyField;
			this.mainWindow.showPopupMenu(this.mainWindow.popupComponent, e);
		}
	}

	public final void mouseReleased(MouseEvent e) {
		if ((e.isPopupTrigger()) && (this.mainWindow.accessKeyField.isEditable())
				&& (this.mainWindow.accessKeyField.isEnabled())) {
			this.mainWindow.popupComponent = this.mainWindow.accessKeyField;
			this.mainWindow.showPopupMenu(this.mainWindow.popupComponent, e);
		}
	}
}
