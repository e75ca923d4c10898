package com.lordara.util;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Error log under Logs in the lordara.temp.home directory. It keeps the current file plus two
 * rolled backups, each capped at the configured size, and can be flushed on demand.
 */
public class SessionLogAppender extends RollingFileAppender implements TextSource {

    public SessionLogAppender() {
	this(BucketConfig.getErrorLogName());
    }

    public SessionLogAppender(String logName) {
	super();
	super.setFile(System.getProperty("lordara.temp.home")+System.getProperty("file.separator")+"Logs"+System.getProperty("file.separator")+logName+".log");
	setMaxFileSize(BucketConfig.getMaxLogSize());
	setMaxBackupIndex(2);
	setAppend(true);
	setLayout(new PatternLayout("%d{DATE}  %-5p %c{1} : %m%n"));
	// Must come after the setters so the file opens with these settings.
	activateOptions();
    }

    /**
     * Writes out anything still buffered for the log file.
     */
    public final synchronized void flush() {
	if (qw != null) {
	    qw.flush();
	}
    }

    /**
     * Returns the log file path, not its contents.
     */
    public final String getText() {
	return super.getFile();
    }
}
