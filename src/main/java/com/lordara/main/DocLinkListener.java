/*
 * Opens the Version and Trash documentation page in the system browser when the panel's hyperlink
 * is clicked, writing a status line to the panel's frame before and after the launch and setting
 * the link's tooltip. Runtime exceptions are logged with their stack trace through the frame's
 * logger rather than shown to the user.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

final class DocLinkListener implements ActionListener {
	/**
	 * Source of the frame, logger and link, all read at click time.
	 */
	private  VersionTrashInfoPanel trashMessage;
	
	
	DocLinkListener( VersionTrashInfoPanel trashMessage){
		this.trashMessage=trashMessage;
	}
	 
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		try {    		  			
			trashMessage.frame.setStatus("Opening http://www.docs-host.example/documentation/amazon-s3--system-bucket.html ");    		            
			BareBonesBrowserLaunch.openURL("http://www.docs-host.example/documentation/amazon-s3--system-bucket.html");    				    		
			trashMessage.docLink.setToolTipText("Prevent Amazon S3 data loss by Version and Trash feature of Bucket Explorer");
			trashMessage.frame.setStatus("Openinghttp://www.docs-host.example/documentation/amazon-s3--system-bucket.html -Completed");
			
			return;
		} catch (RuntimeException re) {
			String stackTraceString=LogUtil.stackTraceToString(re);
			trashMessage.frame.logger.error(" Exception Caught while Request For Start up message For warning of move to trash.. Error-"+ re.getMessage()+ "Stacktrace "+stackTraceString);
		}
	}

}
