package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's update-period button handler.
 */
final class RestoreStatsUpdatePeriodListener  implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreStatsUpdatePeriodListener(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.updatePeriodButtonActionPerformed(e);
	}
}
