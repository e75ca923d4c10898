package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's close button handler.
 */
final class RestoreStatsCloseListener implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreStatsCloseListener(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.closeButtonActionPerformed(e);
	}
}
