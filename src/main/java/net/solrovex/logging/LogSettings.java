package net.solrovex.logging;

import com.lordara.util.TextSource;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

public abstract class LogSettings  {

	private static String specVersion = "null";
	private static String copyright = "Example Software Ltd.";
	private static String implVersion = "null";
	private static String maxFileSize = "1MB";
	private static String infoLogName = "LicenseInfo";
	private static String debugLogName = "LicenseDebug";
	private static String errorLogName = "LicenseError";
	private static String logDirectory = "";
	
	public static void setVersions(String spec, String impl) {
		
		specVersion = spec;
		implVersion = impl;
	}
	
	public static void setCopyright(String copyr) {
		
		copyright = copyr;
	}
	
	public static void setLogDirectory(String logdir) {
		
		logDirectory = logdir;
	}
	
	public static String getLogDirectory() {
		
		// A null or empty directory is replaced by "." plus the separator and stored, so later
		// calls return the same value.
		if(logDirectory==null||logDirectory.equalsIgnoreCase("")) {
			 logDirectory = new StringBuilder(".").append(File.separator).toString();
		}
		return logDirectory;
	}
	
	public static String getMaxFileSize() {
		return maxFileSize ;
	}
	
	public static void setLogNames(String infoName, String debugName, String errorName) {
		
		infoLogName = infoName;
		debugLogName = debugName;
		errorLogName = errorName;
	}
	
	public static String getInfoLogName() {
		
		return infoLogName;
	}
	
	public static String getDebugLogName() {
		
		return debugLogName;
	}
	
	public static String getErrorLogName() {
		
		return errorLogName;
	}
	
	public static void writeLogHeader(TextSource file) {
		
		if (file == null) {
			return;
		}
		try {
			// The source's text is used as the file path, and null or empty paths are skipped.
			String name = file.getText() ;
			if (name == null || name.equalsIgnoreCase("")) {
				// do nothing
			} else {
				File logFile = new File(name) ;
				FileOutputStream outputStream ;
				String className = file.getClass().getSimpleName() ;
				try {
					
					// the header is written only into a new, empty log file
					if (logFile.length() == 0) {
						// Opens in append mode; File.length is 0 also for a file that does not
						// exist yet, so a missing file is created with the header.
						outputStream = new FileOutputStream(logFile, true) ;
						// all copyright information
						outputStream.write(new StringBuilder("#All Copyright to ").append(copyright).append(" \n").toString().getBytes()) ;
						// spec version
						outputStream.write(new StringBuilder("#Specification Version: ").append(specVersion).append("\n").toString().getBytes()) ;
						//impl version
						outputStream.write(new StringBuilder("#Implementation Version: ").append(implVersion).append("\n").toString().getBytes()) ;
						// Only a source whose simple class name is StatisticsAppender, ignoring
						// case, also gets the field-name line.
						if (className.equalsIgnoreCase("StatisticsAppender")) {
							outputStream.write("#Fields:Date Time Status Class Query Offset Hits Result TotalTime \n".getBytes()) ;
						}
						outputStream.flush() ;
						outputStream.close() ;
	
					}
				} catch (Exception ex) {
					writeLogHeader(null) ;
					// Failures are logged through log4j instead of being thrown to the caller.
					Logger.getLogger(LogSettings.class).error(
							(new StringBuilder("Utiltiy error in WriteCommonData:").append(ex.getMessage())).toString());
				}
			}
		} catch (Exception ex) {
			writeLogHeader(null);
			Logger.getLogger(LogSettings.class).error((new StringBuilder(
							"Utiltiy error in WriteHeader:").append(
							ex.getMessage()).append("at line number "))
					.toString());
		}

	}		

	
	public static void logIfEnabled(String trace, String debugOn, Logger local) {
		
		// Debug output is written only when the flag is "on" or "true", in any letter case; any
		// other value logs nothing.
		if (debugOn.equalsIgnoreCase("on") || debugOn.equalsIgnoreCase("true")) {
			local.debug(trace);
		}
	}
}
