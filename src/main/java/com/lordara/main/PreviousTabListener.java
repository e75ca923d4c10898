/*
 * Moves the wizard back one tab when its action fires, mirroring the forward listener. It disables
 * the current tab, then finds the prior tab by its title, enables it and selects it. Without
 * download mode the only backward step is from streaming to type. In download mode cache behavior
 * goes back to origins, origins to general, and general to type. Any exception is caught and
 * logged through the panel's controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousTabListener implements ActionListener {
	/**
	 * Reference to the current {@link CloudFrontDistributionPanel} instance.
	 */
	private CloudFrontDistributionPanel dialog;

	PreviousTabListener(CloudFrontDistributionPanel dialog) {
		this.dialog = dialog;
	}

	@Override 
	public final void actionPerformed(final ActionEvent pEvent) {
		try {
			// This runs before any tab check, so the type radios are reset on every click. They
			// stay enabled only when the operation is "create", compared ignoring case.
			if(!dialog.operation.equalsIgnoreCase("create")) {
				dialog.downloadTypeRadio.setEnabled(false);
				dialog.streamingTypeRadio.setEnabled(false);
			} else {
				dialog.downloadTypeRadio.setEnabled(true);
				dialog.streamingTypeRadio.setEnabled(true);
			}
			final int selectedTab = dialog.mainTabs.getSelectedIndex();
			final String caption = dialog.mainTabs.getTitleAt(selectedTab);
			dialog.mainTabs.setEnabledAt(selectedTab, false);
			// Advanced is hidden on every backward step. Going forward from the type tab without
			// download mode shows it again.
			dialog.advancedButton.setVisible(false);

			if (!dialog.downloadMode) {
				if (caption.equalsIgnoreCase(WizardTab.STREAMING_DISTRIBUTION.getTitle())) {
					dialog.nextButton.setEnabled(true);
					// Type is the first tab, so Previous is disabled once the wizard returns
					// there.
					dialog.previousButton.setEnabled(false);
					dialog.finishButton.setVisible(false);
					
					int previousTabIndex = dialog.mainTabs.indexOfTab(WizardTab.DISTRIBUTION_TYPE.getTitle());
					dialog.mainTabs.setEnabledAt(previousTabIndex, true);
					dialog.mainTabs.setSelectedIndex(previousTabIndex);
				}
				return;
			} else {
				if (caption.equalsIgnoreCase(WizardTab.GENERAL.getTitle())) {
					// Reaching the type tab again means there is nothing further back, so Previous
					// is turned off.
					dialog.previousButton.setEnabled(false);	
										
					int previousTabIndex = dialog.mainTabs.indexOfTab(WizardTab.DISTRIBUTION_TYPE.getTitle());
					dialog.mainTabs.setEnabledAt(previousTabIndex, true);
					dialog.mainTabs.setSelectedIndex(previousTabIndex);
				}
				if (caption.equalsIgnoreCase(WizardTab.ORIGINS.getTitle())) {
					int previousTabIndex = dialog.mainTabs.indexOfTab(WizardTab.GENERAL.getTitle());
					dialog.mainTabs.setEnabledAt(previousTabIndex, true);
					dialog.mainTabs.setSelectedIndex(previousTabIndex);
				}
				if (caption.equalsIgnoreCase(WizardTab.CACHE_BEHAVIORS.getTitle())) {
					// Leaving the final tab restores Next and hides Finish, reversing what the
					// forward step from origins set.
					dialog.nextButton.setEnabled(true);	
					dialog.finishButton.setVisible(false);
					
					int previousTabIndex = dialog.mainTabs.indexOfTab(WizardTab.ORIGINS.getTitle());
					dialog.mainTabs.setEnabledAt(previousTabIndex, true);
					dialog.mainTabs.setSelectedIndex(previousTabIndex);
				}
			}
		} catch (Exception e) {
			dialog.controller.e("Exception caught while while working on previous button in download distribution. "+e.toString());
		}
	}
}
