/*
 * On OK, writes the panel's metadata back through updateMetaData, flags a running listing task to
 * stop and closes the dialog. With no dialog only the debug lines are logged, and any exception is
 * logged with its stack trace instead of reaching Swing.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class PropertyPanelOkButtonListener implements ActionListener {
	private PropertyPanel propertyPanel;

	PropertyPanelOkButtonListener(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			propertyPanel.logger.debug("Start:Executing actionListener event on btnOk.");

			if (propertyPanel.dialog != null) {
				propertyPanel.updateMetaData();

				// stopRequested only sets a flag; dispose follows at once and nothing waits for
				// the task to end.
				if (propertyPanel.listingTask != null) {
					propertyPanel.listingTask.stopRequested = true;
				}
				propertyPanel.dialog.dispose();
			}

			propertyPanel.logger.debug("End:Executing actionListener event on btnOk.");

		} catch (Exception ex) {
			String str = LogUtil.stackTraceToString(ex);
			propertyPanel.logger.error("Exception caught while Excuting actionListener event on btnOk. stacknum: " + str
			        + " error: " + ex.getMessage());
		}
	}
}
