package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * This listener class is responsible to apply the lifecycle changes to the
 * selected bucket.
 */
final class ApplyLifecycleListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	ApplyLifecycleListener(ObjectLifecyclePanel obj) 
	{
		this.obj = obj;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		try
		{				//Getting information regarding the table into a 2d vector
				// Every table row holds the rule object as its last element; this vector is what
				// apply reads.
				obj.lifecycleConfigs = obj.tableModel.getDataVector();

				//Checking for data and giving warning if no data is present
				if(obj.lifecycleConfigs == null || obj.lifecycleConfigs.size()== 0)
				{
					obj.logger.log("Enter atleast one Object Lifecycle rule before apply.",true,0);				
					return;
				}

			// The panel closes only when the controller reports success. On false it stays open
			// with the rules intact.
			if(obj.controller.applyLifecycleConfigs(obj.bucketName, obj.getLifecycleConfigs()))
			{
				obj.logger.log("Object lifecycle operation get completed",false, 0);
				obj.close();   
			}

		}		
		catch(org.jets3t.service.i s3e)
		{
			String message;
			// A recognised error message is shown to the user. Otherwise only the stack trace is
			// logged.
			if((message = LogUtil.getErrorMessage(s3e)) != null)
			{						
				obj.logger.log(message,true, 0);	
				obj.logger.warn("Unable to show object life cycle for bucket "+obj.bucketName+" Error Message "+message);
			}
			else 
			{	
				String e1 = LogUtil.getStackTrace(s3e);
				obj.logger.error("Exception in object lifecycle operation event Error- "+s3e.getMessage()+
						" Stacktrace "+e1);
			}
		}
	}
}
