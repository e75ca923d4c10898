package com.lordara.main;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import net.solrovex.license.LicenseEntryPoint;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;
import org.apache.xerces.impl.dv.util.Base64;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

import com.lordara.util.AppSettings;
import com.lordara.util.SessionLogAppender;
import com.lordara.util.LogUtil;

/**
 * Class to take the error output of exception raised and send it to our support team
 */
public class StackTraceFormatter
{
	private JDialog dialog=null;
	private Container parent=null;
	String message=null;	
	String details=null;
	private static Logger logger=null;
	private static SessionLogAppender appender=null;	
	private File logFile=null;
	private boolean fileBased=false;
	private Exception exception=null;
	private MainController callback;
	
	static {
		// The logger name ends in " Error", and its one SessionLogAppender is attached once per
		// class load, so every instance writes to the same appender.
		logger = Logger.getLogger( StackTraceFormatter.class.getName() + " Error");
		appender = new SessionLogAppender();
		logger.addAppender(appender);		
	}	
	
	/**
	 * Register the callback to the controller
	 * @param callback Controller that receives the report response
	 */
	public final void setCallback(MainController callback)
	{
		this.callback = callback;
	}
	
	/**
	 * Creates object 
	 */
	public StackTraceFormatter()
	{
	}
	
	/**
	 * Creates new instance
	 * @param message Message of the error
	 * @param details Details of error
	 * @param exception Exception object
	 * @param parent Relative component to be used for the error dialog
	 */
	public StackTraceFormatter(String message,String details,Exception exception,Container parent)
	{  
		this.details=details;
		this.message=message;		
		this.exception=exception;
		this.parent=parent;
	}
	
	/**
	 * Creates new instance
	 * @param message Message of the error
	 * @param details Details of error
	 * @param exception Exception object
	 * @param logFile Log file to append error sent fact
	 * @param logged not used
	 * @param parent Relative component to be used for the error dialog
	 */
	public StackTraceFormatter(String message,String details,Exception exception,File logFile,boolean logged,Container parent)
	{ 
		this.logFile=logFile;  
		this.message=message;
		this.details=details;	
		this.exception=exception;
		// Only this constructor sets fileBased. showDialog then shows the alert icon instead of
		// adding the report prompt to message. The logged argument is never read.
		fileBased=true;
		this.parent=parent;
	}	
	
	/**
	 *Method for displaying the dialog contain error
	 */
	public final void showDialog()
	{
		try
		{
			ErrorReporterAdapter reporter=new ErrorReporterAdapter(this);
			JXErrorPane pane=new JXErrorPane();
			//We are using errorinfo object to represent the data
			
			if(!fileBased)
				message=message+"\nUnhandled exception occured. Click on Report to send the error to Bucket Explorer Support.";
			else
			{
				// Only file-based instances reach this branch. Other instances have the report
				// prompt appended to the stored message, and sendReport later posts that changed
				// text.
				try{	
					URL url=null;
					// getResource returns null when the image is not on the classpath; the pane
					// then keeps its default icon.
					if((url=StackTraceFormatter.class.getResource("/images/alert.png"))!=null)	
						pane.setIcon(new ImageIcon(url));
					}catch(RuntimeException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						logger.error("Exception while instantiating ErrorHandler "+ex.getMessage()+"Stacktrace "+stacktrace);
					}			
			}
				ErrorInfo info=new ErrorInfo("Bucket Explorer",message,details,"Category",exception,Level.INFO,null);
			//now for the JXErrorPane to work, we need to add an error reporter to it
			//to handle the report action
			pane.setErrorReporter(reporter);	
			pane.setErrorInfo(info);			
			// The dialog is kept in a field so postReport can dispose it and anchor its
			// network-error box to it. Until showDialog runs it stays null, and postReport sends
			// its result through setIntValue instead.
			dialog = JXErrorPane.createDialog(parent, pane);
			// The preferred size is set before pack, so pack lays the dialog out at 450x230.
			dialog.setPreferredSize(new Dimension(450,230));
			dialog.pack();
			dialog.setLocationRelativeTo(parent);
			dialog.setVisible(true); 
		}
		catch(Exception exception3)
		{
			// If building or showing the dialog fails, the error is only logged and the user sees
			// nothing.
			String stacktrace=LogUtil.stackTraceToString(exception3);
			logger.error("Exception while instantiating ErrorHandler "+exception3.getMessage()+"Stacktrace "+stacktrace);
		}
	}
	
	/**
	 * Method for sending the error report to our server
	 */
	public final void sendReport()
	{
		// This posts the stored fields. If showDialog ran first, message already ends with the
		// report prompt.
		postReport(message,details);
	}
	
	/**
	 * Method for sending the error details to our server using network connection
	 * @param message Message of the error
	 * @param details Details of error	 
	 */
	final void postReport(String message,String details)
	{
		 HttpClient client=null;
		 String responseString=null;
		 OutputStreamWriter writer=null;		 
		 try{
			    client=new HttpClient();						
				HostConfiguration configuration = new HostConfiguration();
				// The same configuration object is passed to executeMethod and to the connection
				// lookup below, so both use one host.
				configuration.setHost("reports.example", 80, "http");					       
		    	client.setHostConfiguration(configuration);    		    	
		    
		    	// Proxy settings from AppSettings are applied to the client before the request is
		    	// built.
		    	LogUtil.setHttpProxy(client,AppSettings.enabled,AppSettings.statusText,AppSettings.selectedRow,AppSettings.bucket,AppSettings.key,AppSettings.prefix);
		        
				PostMethod postMethod = new PostMethod("http://www.reports.example/error.aspx");	   
				
	    	    // Message and details are joined with no separator, e.g. "Failed" + "Timeout"
	    	    // gives "FailedTimeout".
	    	    String deatilsString=message+details;
	    	    String version=LicenseEntryPoint.getCurrentVersion();
	    	    String product=LicenseEntryPoint.getProductId()+"-"+LicenseEntryPoint.getSubProductId()+"-"+LicenseEntryPoint.getInstanceType();
	    	    // Spaces are removed before URL-encoding, e.g. "4-0-Bucket Explorer" becomes
	    	    // "4-0-LordaRa".
	    	    product=product.replace(" ", "");
	    	    product=URLEncoder.encode(product,"UTF-8");
	    	    // An empty product string falls back to a fixed product id.
	    	    if(product==null||product.equalsIgnoreCase(""))
	    	      product="4-0-LordaRa";
	    	   
	    	   if(deatilsString==null)
	    		  deatilsString="Error could not be encoded properly";
	    	   
					    	//product data
					        String deatilsString2="Version: "+version+" Error: "+deatilsString;
					        // The text is encoded as UTF-8 bytes and then Base64, so any
					        // characters travel as plain ASCII in form field q.
					        byte[] detialsBytes2=deatilsString2.getBytes("UTF-8");					        
					    	String encodedDetials2=Base64.encode(detialsBytes2);					        
					  
				    postMethod.setRequestBody(new NameValuePair[] {new NameValuePair("p", product),new NameValuePair("q", encodedDetials2)});
		           	
			      	// A status other than 200 becomes a readable message instead of an exception.
			      	// Either string goes to the callback.
			      	int statusCode=client.executeMethod(configuration, postMethod);
			      	
			      	if (statusCode == HttpStatus.SC_OK)		    	   
				       {	
			      		  responseString = postMethod.getResponseBodyAsString();				
				       }
				       else 
				    	 responseString = "Reporting Failed: Response code " + statusCode + " returned from the server.";
				       
				    // The connection for this host is closed after the response body has been
				    // read.
				    if(client.getHttpConnectionManager()!=null)
				    	if(client.getHttpConnectionManager().getConnection(configuration)!=null)
				    		client.getHttpConnectionManager().getConnection(configuration).close();
				    
				    if(logFile!=null)			    	
				    {
				    	// The file is opened in append mode, so earlier log content stays and only
				    	// a marker line is added.
				    	writer=new OutputStreamWriter(new FileOutputStream(logFile,true),Charset.forName("UTF-8").newEncoder());				    
				        writer.write("\n#Errors sent to Support Team\n");
				        writer.close();				        
				    }
			
				    // With a dialog, the response goes to the combo and the dialog closes. Without
				    // one, setIntValue receives it. With no callback, the response is dropped.
				    if(dialog!=null)
				    {	
				    	if(callback!=null)
				    		callback.addMessageToComboBox(dialog, responseString, callback.bucketCombo2,true,0);	
				    	dialog.dispose();
				    }
				    else if(callback!=null)
				    	callback.setIntValue(responseString, 0);
		  }
		catch(Exception ex)
		{
			// The writer is only non-null if the failure happened after the log file was opened.
			if(writer!=null)
			{
				try{ writer.close(); }
				catch(IOException iex)
				{
				logger.error("Exception while closing Writer Stream "+iex.getMessage());
				}
			}
			
			// Failures are shown and logged only when a dialog exists. Otherwise the error is not
			// reported anywhere.
			if(dialog!=null)
			{
				String stacktrace=LogUtil.stackTraceToString(ex);
				JOptionPane.showMessageDialog(dialog, "The Network Connection might be experiencing technical difficulties.");
				logger.error("Exception in Error Handler "+ex.getMessage()+"Stacktrace "+stacktrace);
			}				
		}			
	}
	
	
	/**
	 * Method for formatting the stack trace to string
	 * @param exception Exception object
	 * @return String that contains stack trace of the exception
	 */
	public static String stackTraceOf(Exception exception)
	{
		// A null exception throws inside the try and is caught, so the result is "" instead of a
		// thrown error.
		try{
				StringWriter stringWriter = new StringWriter();
			    PrintWriter printWriter=new PrintWriter(stringWriter);
			    exception.printStackTrace(printWriter);
			    return stringWriter.toString();
		   }
		catch(RuntimeException ex)
		{
			String stacktrace=LogUtil.stackTraceToString(ex);
			logger.error("Exception in in Error Handler Method-exceptionHandler"+ex.getMessage()+"Stacktrace "+stacktrace);			
		    return "";
		}
	}
}
