package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * 
 * To cancel the edit copy bucket
 *
 */
final class CopyBucketCancelListener implements ActionListener{
	
	/** Panel that owns the cancel button*/
	private CopyBucketPanel owner;
	
	/**
	 * Constrauctor to set the object
	 * @param cbp - the copy bucket panel
	 */
	CopyBucketCancelListener(final CopyBucketPanel cbp) {
		super();
		owner=cbp;
	}
	
	/**
	 * Dispose the dialog window on click of Cancel button
	 * @param ev - the action event
	 */
	@Override
	public final void actionPerformed(final ActionEvent ev) {
		try { 
			((JDialog) LogUtil.findParentWindow(owner.cancelButton.getParent())).dispose();
		} catch(Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			owner.logger.removeEntry("Exception in actionevent for copy Cancelled operation Error- " + e.getMessage() + " stacktrace "+stackTrace);
		}
    }   
}
