/*
 * Closes the property dialog. It first sets stopRequested on any listing task so the background
 * listing can end, then disposes the dialog. Nothing happens when no dialog is set, and failures
 * are logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class PropertyPanelDisposeListener implements ActionListener {
	private PropertyPanel propertyPanel;

	PropertyPanelDisposeListener(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			if (propertyPanel.dialog != null) {
				if (propertyPanel.listingTask != null) {
					propertyPanel.listingTask.stopRequested = true;
				}
				propertyPanel.dialog.dispose();
			}
		} catch (Exception ex) {
			String str = LogUtil.stackTraceToString(ex);
			propertyPanel.logger.error("Exception caught while Disposing Property panel. stacknum: " + str + " error: "
			        + ex.getMessage());
		}
	}
}
