package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's update-period button handler.
 */
final class RestoreActionListener1  implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreActionListener1(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.updatePeriodButtonActionPerformed(e);
	}
}
