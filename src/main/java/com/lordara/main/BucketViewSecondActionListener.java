/*
 * Action listener whose only state is the AdvancedSettingsPanel it was built with; it passes each
 * event to that panel's save handler, so saving stays inside the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BucketViewSecondActionListener implements ActionListener{

	private AdvancedSettingsPanel view;
	BucketViewSecondActionListener(AdvancedSettingsPanel panel){
		this.view = panel;
	}

	/**
	 * Forwards the event unchanged to view.saveButtonActionPerformed.
	 */
	public final void actionPerformed(ActionEvent evt)
	{ 
		this.view.saveButtonActionPerformed(evt);
	}
}
