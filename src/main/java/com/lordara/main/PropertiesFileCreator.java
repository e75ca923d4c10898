/*
 * Reads the bundled /config/lordara.properties resource one byte at a time into the file named by
 * AppConfigBase.propertiesFile. Progress goes to the ViewController through setStatus and failures
 * through removeEntry, each with a stack trace. createPropertiesFile checks whether the file
 * exists and looks up the resource, then hands the stream to writeToFile, which closes both
 * streams.
 */
package com.lordara.main;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.lordara.util.AppConfigBase;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

/**
 * Copies the bundled default properties to AppConfigBase.propertiesFile only when no file exists
 * there, so an existing file is never overwritten. setLogger must be called first.
 */
public class PropertiesFileCreator {

	private ViewController log = null;
	
	public final void createPropertiesFile() {
		try {
			log.setStatus("createPropertiesFile invoked");
			File propLoc = new File(AppConfigBase.propertiesFile);
			if (!propLoc.exists()) {
				try {
					InputStream is = PropertiesFileCreator.class
					.getResourceAsStream("/config/lordara.properties");
					File strFile = new File(AppConfigBase.propertiesFile);
					// A missing resource gives null, so nothing is written and no error is logged.
					if (is != null)
						writeToFile(is,strFile);
				} catch (RuntimeException rex) {
					// Runtime failures while copying are logged here, so the closing status
					// message below still follows.
					String exceptionTrace = LogUtil.stackTraceToString(rex);
					log.removeEntry("Error in creating Properties File:-"
							+ rex.getMessage() + " Stacktrace "
							+ exceptionTrace);
				}
			}
			log.setStatus("return from createPropertiesFile");
		} catch (RuntimeException rex) {
			// Catches runtime failures from the status calls or the existence check itself.
			String exceptionTrace = LogUtil.stackTraceToString(rex);
			log.removeEntry("Exception in createPropertiesFile:-"
					+ rex.getMessage() + " Stacktrace "
					+ exceptionTrace);
		}
	}
	
	/**
	 * set log object for logging.
	 * 
	 * @param log
	 */
	public final void setLogger(ViewController log) {
		this.log = log;
	}
	
	/**
	 * Write contents of Inputstream to the file.
	 * @param is
	 * @param strFile
	 */
	private void writeToFile(InputStream is, File strFile) {
		
		DataOutputStream oin = null;
		
		try {
			log.setStatus("writeToFile invoked");
			oin = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(strFile)));
			
			int ch;
			
			// read returns a byte as 0 to 255, or -1 at end of stream; writeByte keeps the low
			// eight bits, so every byte is copied unchanged.
			while ((ch = is.read()) != -1)
				oin.writeByte(ch);
			
		} catch (IOException ex) {
			String exceptionTrace = LogUtil.stackTraceToString(ex);
			log.removeEntry("Error in writeToFile:-" + ex.getMessage()
					+ " Stacktrace " + exceptionTrace);
		} finally {
			// Closing oin flushes its BufferedOutputStream, so the file content is complete only
			// after this close.
			try {
				if (is != null) {
					is.close();
				}
				if (oin != null) {
					oin.close();
				}
			} catch (IOException exe) {
				String exceptionTrace = LogUtil.stackTraceToString(exe);
				log.removeEntry("Error in CloseFile " + exe.getMessage()
						+ " Stacktrace " + exceptionTrace);
				log
						.setStatus(" Error in closefile in writeToFile() ");
			}
		}
	}
}
