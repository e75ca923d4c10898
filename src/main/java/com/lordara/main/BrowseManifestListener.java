/*
 * Lets the user pick a manifest file and loads it into both the export view and the import form.
 * owner.chooseManifestPath(1) gives a path or null, and only a non-null path refreshes
 * owner.options and importPanel.manifestOptions, both from that same file.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class BrowseManifestListener implements ActionListener {
	private ImportExportPanel owner;
	
	BrowseManifestListener(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		try {
		    String mLoc = "";
		    owner.owner.d("Entry in action perform for browsing manifest file for Export Job");
		    mLoc = owner.chooseManifestPath(1);  
		    if ( mLoc != null ) {
		    	owner.options = owner.showManifest(true,mLoc);
		    	owner.importPanel.manifestOptions = owner.importPanel.populateImportForm(false,mLoc);
		    }
		    owner.owner.d("Exit in action perform for browsing manifest file for Export Job");
		} catch (Exception e) {
			// Exceptions are handed to owner.owner.e, so a bad manifest does not escape the event
			// handler.
			String stackTrace = LogUtil.stackTraceToString(e);
			owner.owner.e("Exception caught while browsing aws export/import manifest file Error- "+ e.getMessage()+ "Stacktrace "+ stackTrace + " Cause " +  e.getCause());
		}
	}
}
