package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's refresh button handler.
 */
final class RestoreActionListener5 implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreActionListener5(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.refreshButtonActionPerformed(e);
	}
}
