package com.lordara.main;

import java.util.List;

import javax.swing.SwingUtilities;

import org.jets3t.service.h_2;
import org.jets3t.service.c.p;

import com.lordara.util.LogUtil;

/**
 * Runs on its own thread, which reads the listing; the combo box is changed on the event dispatch
 * thread.
 */
final class PrefixComboLoader extends Thread{
	
	private RestoreStatisticsPanel owner = null;
	private String prefix = null;
	private String selectedPrefix = null;
	
	PrefixComboLoader(RestoreStatisticsPanel owner, String key, String selected) {
		
		this.owner = owner;
		this.prefix = key;
		this.selectedPrefix = selected;
	}
	
	@Override
	public final void run(){
		
		try {

			// Cleared first so that entries from an earlier prefix never mix with this listing.
			// The combo is changed on the event dispatch thread, in the order the changes are
			// queued; only the listing runs on this thread.
			SwingUtilities.invokeLater(() -> this.owner.objectNameField.removeAllItems());

			List < p > files = this.owner.s3Service.o(this.prefix);

			SwingUtilities.invokeLater(() -> {
				for (p file : files) {

					this.owner.objectNameField.addItem(file.getPrefix());
				}

				// With null, the combo keeps whatever selection adding the items left.
				if (this.selectedPrefix != null) {

					this.owner.objectNameField.setSelectedItem(this.selectedPrefix);
				}
			});

		} catch (h_2 e) {

			// The failure is only logged, so the combo may stay empty or partly filled.
			String exceptionTrace = LogUtil.stackTraceToString(e);
			this.owner.logger.error("Exception while adding prefix in combo for restore panel."
				+ e.getMessage() + " stacktrace " + exceptionTrace);
		}
	}

}
