/*
 * Accepts only the file names that start with the given prefix, compared case-sensitively, when a
 * directory is listed.
 */
package com.lordara.main;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixFilter implements FilenameFilter {

	private String prefix = null;
	
	PrefixFilter(DownloadWorker downloadWorker, String prefix){
		this.prefix = prefix;
	}
	@Override
	public final boolean accept(File dir, String name) {

		if(name.startsWith(prefix))
			return true;
		else
			return false;
	}

}
