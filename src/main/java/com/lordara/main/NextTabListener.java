/*
 * Moves the wizard forward one tab when its action fires. It disables the tab being left, then
 * finds the next tab by its title, enables it and selects it. Without download mode the only
 * forward step is from the type tab to the streaming tab. In download mode the path runs type,
 * general, origins, cache behavior. Any exception is caught and reported through the panel's
 * controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class NextTabListener implements ActionListener {
	/** 
	 * Reference to the current {@link CloudFrontDistributionPanel} instance.
	 */
	private CloudFrontDistributionPanel dialog;

	NextTabListener(CloudFrontDistributionPanel dialog) {
		this.dialog = dialog;
	}

	@Override 
	public final void actionPerformed(final ActionEvent pEvent) {
		try {
			final int selectedTab = dialog.mainTabs.getSelectedIndex();
			dialog.mainTabs.setEnabledAt(selectedTab, false);

			final String caption = dialog.mainTabs.getTitleAt(selectedTab);

			if (!dialog.downloadMode) {
				if (caption.equalsIgnoreCase(WizardTab.DISTRIBUTION_TYPE.getTitle())) {
					dialog.previousButton.setEnabled(true);
					dialog.advancedButton.setVisible(true);
					dialog.finishButton.setVisible(true);
					dialog.nextButton.setVisible(false);

					// Tabs are looked up by title. If no tab has that exact title, indexOfTab
					// gives -1, setEnabledAt throws, and the catch below logs it.
					int streamTabIndex = dialog.mainTabs.indexOfTab(WizardTab.STREAMING_DISTRIBUTION.getTitle());
					dialog.mainTabs.setEnabledAt(streamTabIndex, true);
					dialog.mainTabs.setSelectedIndex(streamTabIndex);
				}
				return;
			} else {
				dialog.advancedButton.setVisible(false);
				if (caption.equalsIgnoreCase(WizardTab.DISTRIBUTION_TYPE.getTitle())) {
					int generalTabIndex = dialog.mainTabs.indexOfTab(WizardTab.GENERAL.getTitle());
					dialog.mainTabs.setEnabledAt(generalTabIndex, true);
					dialog.mainTabs.setSelectedIndex(generalTabIndex);

					dialog.previousButton.setEnabled(true);
				}
				// These are separate ifs, not else-ifs. Since caption is fixed for the whole call,
				// at most one of them matches, so one click moves just one step.
				if (caption.equalsIgnoreCase(WizardTab.GENERAL.getTitle())) {
					int originTabIndex = dialog.mainTabs.indexOfTab(WizardTab.ORIGINS.getTitle());
					dialog.mainTabs.setEnabledAt(originTabIndex, true);
					dialog.mainTabs.setSelectedIndex(originTabIndex);
				}
				if (caption.equalsIgnoreCase(WizardTab.ORIGINS.getTitle())) {
					// With zero origin rows the move is refused and the user sees a message. The
					// message dialog is parented to the window that holds the submit-origin
					// button.
					if (dialog.originTableModel.getRowCount() == 0) {
						JOptionPane.showMessageDialog(LogUtil.findParentWindow(dialog.submitOriginButton.getParent()),
								"Enter atleast one Origin Detail.");
						return;
					} else {
						// Cache behavior is the last download tab, so Finish takes the place of
						// Next.
						dialog.nextButton.setVisible(false);
						dialog.finishButton.setVisible(true);
						
						int cacheTabIndex = dialog.mainTabs.indexOfTab(WizardTab.CACHE_BEHAVIORS.getTitle());
						dialog.mainTabs.setEnabledAt(cacheTabIndex, true);
						dialog.mainTabs.setSelectedIndex(cacheTabIndex);
					}
				}
			}
		} catch (Exception e) {
			dialog.controller.e("Exception caught while setting values on next button. "+e.toString());
		}
	}
}
