/*
 * Shows the invalidation list for the distribution picked from the popup menu, in a modal dialog.
 * It looks up the first entry of bucketNames in the main window's distribution cache and takes the
 * value stored under copyText. That single pair is passed to an InvalidationPanel, which then
 * loads its invalidations.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class InvalidationListAction implements ActionListener {
	private DistributionManager panel = null;

	InvalidationListAction(DistributionManager panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			Hashtable accessIdentityHashTable = null;
			// Only the first element of bucketNames is used as the cache key. A missing key leaves
			// the table null and leads to the message below.
			if (panel.mainWindow.distributionCache.cache.containsKey(panel.bucketNames.get(0))) {
				accessIdentityHashTable = (Hashtable) panel.mainWindow.distributionCache.cache.get(panel.bucketNames.get(0));
			}
			if (accessIdentityHashTable == null) {
				panel.uiContext.showMessage("Select the distribution or selected distribution is not enabled. ", true);
				return;
			}
			String identityValue = (String) accessIdentityHashTable.get(panel.copyText);
			Hashtable ht = new Hashtable();
			ht.put(panel.copyText, identityValue);
			
			// The owner is found by walking up from originIdentityListButton. The result is cast
			// to JDialog, so any other window type throws and is handled by the catch.
			Container parentContainer = (Container) panel.originIdentityListButton;		
			JDialog parentSwingContainer = (JDialog)LogUtil.findParentWindow(parentContainer);
			final JDialog invalidationDialogHelper = new JDialog(parentSwingContainer, "Invalidation List");
			invalidationDialogHelper.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			InvalidationPanel invalidationPanel = new InvalidationPanel(panel.mainWindow,  panel.mainWindow.context, panel.s3Service, ht);
			invalidationPanel.setAccessIdentities(panel.bucketNames);
			invalidationPanel.loadInvalidations();
			invalidationDialogHelper.add(invalidationPanel);
			Dimension size = new Dimension(700, 400);
			invalidationDialogHelper.setMaximumSize(size);
			invalidationDialogHelper.setMinimumSize(size);
			invalidationDialogHelper.setPreferredSize(size);
			// Because the dialog is modal, show() blocks until the user closes it, and
			// DISPOSE_ON_CLOSE then releases it.
			invalidationDialogHelper.setModal(true);
			invalidationDialogHelper.pack();
			invalidationDialogHelper.setLocationRelativeTo(parentSwingContainer);
			invalidationDialogHelper.show();
		} catch (Exception ex) {
			// An exception whose message equals "netnotconnected", ignoring case, is not logged.
			if (!"netnotconnected".equalsIgnoreCase(ex.getMessage())) {
				panel.mainWindow.logError("Exception in showing list of invalidation details" + ex.toString());
			}
		}
	}
}
