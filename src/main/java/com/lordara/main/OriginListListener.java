/*
 * Opens a modal 700 by 400 dialog listing origin access identities, owned by the window that
 * contains the distribution manager's Origin Access Identity List button. The panel loads its
 * identities before it is added and shown, and any exception, including a failed JDialog cast, is
 * logged to the main window.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class OriginListListener implements ActionListener {

	private DistributionManager owner;

	OriginListListener(DistributionManager owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent evt) {
		try {

			JDialog parentWindow = (JDialog) LogUtil
					.findParentWindow(owner.originIdentityListButton);
			JDialog dialog = new JDialog(parentWindow,
					"Origin Access Identity List");
			OriginAccessIdentityListPanel viewHelper = new OriginAccessIdentityListPanel(
					owner.mainWindow, owner.uiContext, owner.s3Service);
			viewHelper.refreshIdentities();

			dialog.add(viewHelper);
			dialog.setMaximumSize(new Dimension(700, 400));
			dialog.setMinimumSize(new Dimension(700, 400));
			dialog.setPreferredSize(new Dimension(700, 400));
			LogUtil.bindEscapeKey(viewHelper);
			dialog.setModal(true);
			dialog.pack();
			dialog.setLocationRelativeTo(parentWindow);
			// The dialog is modal, so this call blocks until the user closes it.
			dialog.show();
			
		} catch (Exception ex) {
			owner.mainWindow
					.removeEntry("Exception in showing list of origin access identity details"
							+ ex.toString());
		}
	}
}
