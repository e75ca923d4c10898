/*
 * Rolling log4j file appender for debug output, configured from LogSettings when it is
 * constructed, so those settings must be set before it is created.
 */
package net.solrovex.logging;

import com.lordara.util.TextSource;

import java.io.File;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public final class DebugLogAppender extends RollingFileAppender implements TextSource {
	
	public DebugLogAppender() {
		super() ;
		super.setFile(new StringBuilder(LogSettings.getLogDirectory()).append(File.separator).append("Logs").append(File.separator).append(LogSettings.getDebugLogName()).append(".log").toString()) ;
		setMaxFileSize(LogSettings.getMaxFileSize()) ;
		setMaxBackupIndex(2) ;
		setAppend(true) ;
		setLayout(new PatternLayout("%d{DATE}  %-5p %c{1} : %m%n")) ;
		// Opens the file with the options set above, so it must stay the last step.
		activateOptions() ;
	}
	
	@Override
	public final String getText() {
		return super.getFile();
	}

}
