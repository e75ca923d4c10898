package com.lordara.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Tells whether a file or folder was last modified longer ago than a number of days.
 */
public final class FileAgeChecker {

	/**
	 * True when the last modification of file lies more than days (a whole number given as text)
	 * times 24 hours before now. A number that does not parse throws NumberFormatException; a
	 * modification time that cannot be read throws IOException.
	 */
	public final boolean isFileOlderThanDays(File file, String days) throws IOException {
		long maxAge = Long.parseLong(days.trim()) * 24L * 60L * 60L * 1000L;
		return System.currentTimeMillis() - Files.getLastModifiedTime(file.toPath()).toMillis() > maxAge;
	}
}
