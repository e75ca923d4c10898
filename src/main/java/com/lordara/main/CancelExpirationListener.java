/*
 * Handles the cancel action of the lifecycle panel by logging the cancellation through the panel's
 * logger and then closing the panel, without applying the table's rules.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * This listener class is responsible to close the 
 * uploaded object lifecycle operations.
 */
final class CancelExpirationListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	CancelExpirationListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		try
		{			
			obj.logger.log("Object lifecycle operation get cancelled",false, 0);			
			obj.close();
		}
		catch(Exception ex)
		{
			// Any exception from logging or closing is caught here, so this handler itself never
			// throws.
			String e1 = LogUtil.getStackTrace(ex);
			obj.logger.error("Exception while cancelling object expiration policy error log "+ex.getMessage()+
					"Stacktrace "+e1+" Cause - "+ex.getCause());
		}	
	}
}
