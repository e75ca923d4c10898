package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action listener of the bucket combo box of {@link LoggingPanel}.
 */
final class BucketComboListener implements ActionListener
{
	private LoggingPanel panel = null;
	BucketComboListener(	LoggingPanel panel)
	{
		this.panel = panel;
	}
	/**
	 * Does nothing; getLogBucket reads the selection only when it is asked for.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg0) 
	{
		/**
		 * DO nothing here
		 */

	}

}
