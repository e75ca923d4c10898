package com.lordara.util;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.PatternLayout;

/**
 * Info log under Logs in the lordara.temp.home directory. The file is rolled over once a day; the
 * day's old file keeps its date as suffix.
 */
public class DailyLogAppender extends DailyRollingFileAppender implements TextSource {

    public DailyLogAppender() {
	this(BucketConfig.getInfoLogName());
    }

    public DailyLogAppender(String logName) {
	super();
	super.setFile(System.getProperty("lordara.temp.home")+System.getProperty("file.separator")+"Logs"+System.getProperty("file.separator")+logName+".log");
	setDatePattern("'.'yyyy-MM-dd");
	setAppend(true);
	setLayout(new PatternLayout("%d{DATE}  %-5p %c{1} : %m%n"));
	// Must come after the setters so the file opens with these settings.
	activateOptions();
    }

    /**
     * Returns the log file path, not its contents.
     */
    public final String getText() {
	return super.getFile();
    }
}
