/*
 * Applies the frame's preferences, then calls objectListing.uploadAsHtml. If applying preferences
 * throws, the upload never starts, and any exception is written with its stack trace to
 * frame.logger.error.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class UploadHtmlThread extends Thread{

	private UploadHtmlListener adapter;

	UploadHtmlThread(UploadHtmlListener uploadListener){

		adapter = uploadListener;
	}

	public final void run(){
		try{
			adapter.frame.applyPreferences();
			adapter.frame.objectListing.uploadAsHtml();
		}catch(Exception ex){
			String stack = LogUtil.stackTraceToString(ex);
			adapter.frame.logger.error("Exception -  " + ex.getMessage()
					+ "Upload HTML failed"
					+ "Stacktrace " + stack);
		}
	}
}
