/*
 * Action listener that holds only the AdvancedSettingsPanel and passes each event to its cancel
 * handler, so all cancel behaviour stays in the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BucketViewActionListener implements ActionListener{

	private AdvancedSettingsPanel view;
	BucketViewActionListener(AdvancedSettingsPanel panel){
		this.view = panel;
	}

	/**
	 * Forwards the event unchanged to view.cancelButtonActionPerformed.
	 */
	public final void actionPerformed(ActionEvent evt)
	{ 
		view.cancelButtonActionPerformed(evt);
	}
}
