package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Show Search" toggle of the create-invalidation dialog shows or hides the search section,
 * which starts hidden.
 */
final class ShowSearchToggleListener implements ActionListener {
	private CreateInvalidationPanel panel = null;

	ShowSearchToggleListener(CreateInvalidationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.searchPanel.setVisible(panel.showSearchToggle.isSelected());
		panel.revalidate();
		panel.repaint();
	}
}
