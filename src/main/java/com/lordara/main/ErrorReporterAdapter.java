package com.lordara.main;

import org.jdesktop.swingx.error.ErrorInfo;
import org.jdesktop.swingx.error.ErrorReporter;

/**
 * Class to handle the report action of the error dialog
 */
final class ErrorReporterAdapter implements ErrorReporter
{
	private StackTraceFormatter owner;
	
	/**
	 * Creates new instance of ErrorReporterAdapter
	 * @param owner Error handler object 
	 */
	ErrorReporterAdapter(StackTraceFormatter owner)
	{
		this.owner=owner;
	}
	
	/**
	 * Common event to handle the report button of the dialog
	 * @param info Errorinfo object reporesent error details	
	 */
	public final void reportError(ErrorInfo info)
	{  	
		// The ErrorInfo from the pane is not used. The owner's stored message and details are
		// posted, so they must be set before Report is clicked.
		owner.postReport(owner.message,owner.details);
	} 
}
