package com.lordara.main;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Switches the action button to "Update" when the distribution is enabled
 * while the delete option is shown.
 * 
 */
final class DeleteOptionListener implements ChangeListener {
	private String actionText;
	private DistributionPanel panel;

	DeleteOptionListener(DistributionPanel panel, String actionText) {
		this.panel = panel;
		this.actionText = actionText;
	}

	/**
	 * Only a "Delete" action with the distribution enabled renames the button; any other text, or
	 * a disabled distribution, leaves it unchanged.
	 */
	public final void stateChanged(ChangeEvent e) {
		if (actionText.equalsIgnoreCase("Delete")
				&& panel.enableCheckBox.isSelected()) {
			panel.advancedHolder.getFinishButton().setText("Update");
		}

	}
}
