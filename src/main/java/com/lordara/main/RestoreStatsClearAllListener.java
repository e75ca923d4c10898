package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's clear-all button handler.
 */
final class RestoreStatsClearAllListener implements ActionListener
{
	private RestoreStatisticsPanel restorePanel;
	RestoreStatsClearAllListener(RestoreStatisticsPanel qp)
	{
		this.restorePanel=qp;
	}
	public void actionPerformed(ActionEvent e) 
	{
	  restorePanel.clearAllButtonActionPerformed(e);
	}
}
