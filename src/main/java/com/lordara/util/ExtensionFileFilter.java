package com.lordara.util;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files matching a pattern such as "*.xml",
 * compared without regard to case.
 */
public final class ExtensionFileFilter extends FileFilter {

	private final String suffix;

	private final String description;

	public ExtensionFileFilter(String pattern, String description) {
		// "*.xml" keeps the files whose names end in ".xml"
		String p = pattern.startsWith("*") ? pattern.substring(1) : pattern;
		this.suffix = p.toLowerCase(Locale.ENGLISH);
		this.description = description;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase(Locale.ENGLISH).endsWith(suffix);
	}

	@Override
	public String getDescription() {
		return description;
	}
}
