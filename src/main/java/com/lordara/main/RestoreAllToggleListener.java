/*
 * Shows the days field and its label only while the restore action combo box has "restore all"
 * selected, case ignored, and hides them for any other choice.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestoreAllToggleListener implements ActionListener {
	/**Shows the days controls only when "restore all" is selected*/
	private AdvancedPreferencePanel actions;
	
	RestoreAllToggleListener(AdvancedPreferencePanel actions) {
		this.actions = actions;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The selected item is compared through its toString text.
		boolean selectedItem = actions.restoreActionCombo.getSelectedItem().toString().equalsIgnoreCase("restore all");
		actions.daysField.setVisible(selectedItem);
		actions.daysLabel.setVisible(selectedItem);
	}
}
