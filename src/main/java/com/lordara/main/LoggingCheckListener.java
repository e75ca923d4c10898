package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * @see {@link LoggingPanel}
 * This class will be executed each time the state of this check box will change 
 * either selected or unselected. This class contains the logic to apply to the panel
 * when check box is either selected or unselected
 */
final class LoggingCheckListener implements ItemListener
{
	private LoggingPanel panel = null;
	LoggingCheckListener(	LoggingPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		// Reads the box itself rather than the event, so both select and deselect pass the current
		// state.
		panel.setLoggingEnabled(panel.loggingCheckBox.isSelected());
	}

}
