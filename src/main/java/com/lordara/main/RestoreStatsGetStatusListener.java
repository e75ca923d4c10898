package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's get-status button handler.
 */
final class RestoreStatsGetStatusListener implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreStatsGetStatusListener(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.getStatusButtonActionPerformed(e);
	}
}
