package com.lordara.util;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class LogFileAppender extends RollingFileAppender implements TextSource {
    /**
     * Writes into Logs under the lordara.temp.home property. It keeps the current file plus
     * two rolled backups, each capped at the configured size (1MB by default).
     */
    public LogFileAppender() {
	super();
	super.setFile(System.getProperty("lordara.temp.home")+System.getProperty("file.separator")+"Logs"+System.getProperty("file.separator")+BucketConfig.getDebugLogName()+".log");
	setMaxFileSize(BucketConfig.getMaxLogSize());
	setMaxBackupIndex(2);
	setAppend(true);
	setLayout(new PatternLayout("%d{DATE}  %-5p %c{1} : %m%n"));// set layout of the log from here
	// Must come after the setters so the file opens with these settings.
	activateOptions();
    } 

    public LogFileAppender(String logName) {
	super();
	super.setFile(System.getProperty("lordara.temp.home")+System.getProperty("file.separator")+"Logs"+System.getProperty("file.separator")+logName+".log");
	setMaxFileSize(BucketConfig.getMaxLogSize());
	setMaxBackupIndex(2);
	setAppend(true);
	setLayout(new PatternLayout("%d{DATE}  %-5p %c{1} : %m%n"));// set layout of the log from here
	activateOptions();
    } 

    /**
     * Returns the log file path, not its contents.
     */
    public final String getText() {
	return super.getFile();
    } 
}
