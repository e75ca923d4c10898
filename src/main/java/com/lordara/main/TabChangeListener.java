/*
 * Updates the Previous, Next, Finish and Advanced buttons whenever the selected tab changes, so
 * they match the tab now shown however it was reached. It also re-enables the newly selected tab.
 * The type tab is handled the same way in both modes. Other titles are matched against the
 * download or the streaming sequence, depending on the panel's download flag. A title that matches
 * neither leaves the buttons as they were.
 */
package com.lordara.main;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener {
	/**
	 * Reference to the current {@link CloudFrontDistributionPanel} instance. 
	 */
	private CloudFrontDistributionPanel dialog;

	TabChangeListener(CloudFrontDistributionPanel dialog) {
		this.dialog = dialog;
	}

	@Override public final void stateChanged(final ChangeEvent pEvent) {
		final int selectedTab = dialog.mainTabs.getSelectedIndex();
		dialog.mainTabs.setEnabledAt(selectedTab, true);
		final String caption = dialog.mainTabs.getTitleAt(selectedTab);

		if(caption.equalsIgnoreCase(WizardTab.DISTRIBUTION_TYPE.getTitle())) {
			dialog.previousButton.setEnabled(false);
			dialog.nextButton.setEnabled(true);

			dialog.nextButton.setVisible(true);
			dialog.finishButton.setVisible(false);
			return;
		} else {
			// In download mode every tab other than type hides Advanced, even if its title matches
			// none of the cases below.
			if (dialog.downloadMode) { 
				dialog.advancedButton.setVisible(false);

				if(caption.equalsIgnoreCase(WizardTab.GENERAL.getTitle())) {
					dialog.previousButton.setEnabled(true);
					dialog.nextButton.setEnabled(true);

					dialog.nextButton.setVisible(true);
					dialog.finishButton.setVisible(false);
					return;
				} else if(caption.equalsIgnoreCase(WizardTab.ORIGINS.getTitle())) {
					dialog.previousButton.setVisible(true);
					dialog.nextButton.setVisible(true);
					dialog.finishButton.setVisible(false);
					return;
				} else if(caption.equalsIgnoreCase(WizardTab.CACHE_BEHAVIORS.getTitle())) {
					dialog.previousButton.setEnabled(true);

					dialog.nextButton.setVisible(false);
					dialog.finishButton.setVisible(true);          
					return;
				}
			} else {
				if(caption.equalsIgnoreCase(WizardTab.STREAMING_DISTRIBUTION.getTitle())) {
					dialog.previousButton.setEnabled(true);
					dialog.advancedButton.setVisible(true);

					dialog.finishButton.setVisible(true);
					dialog.nextButton.setVisible(false);
					return;
				}
			}
		}
	}
}
