/*
 * Forwards each action event unchanged to refreshButtonActionPerformed on the
 * RestoreStatisticsPanel given at construction.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestoreStatsRefreshListener implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreStatsRefreshListener(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.refreshButtonActionPerformed(e);
	}
}
