package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's get-status button handler.
 */
final class RestoreActionListener2 implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreActionListener2(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.getStatusButtonActionPerformed(e);
	}
}
