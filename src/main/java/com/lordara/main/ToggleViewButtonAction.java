/*
 * Flips the main window between two views that share a CardLayout panel. It advances to the next
 * card, inverts the controller's explorerView flag, then shows one set of toolbar controls and
 * hides the other. The path text is carried from the field being hidden to the one being revealed,
 * and the matching view is reloaded last. Exceptions are reported through removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches views between Tree Table View & Explorer View,
 * 
 * 
 */
final class ToggleViewButtonAction implements ActionListener
{
	/** Main Window. */
	private MainController mainWindow;

	/**
	 * Constructor ToggleViewButtonAction
	 * 
	 * @param target
	 *            the target
	 */
	ToggleViewButtonAction(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent event)
	{
		try
		{

			final CardLayout cards1 = (CardLayout) mainWindow.cardPanel.getLayout();
			// next() wraps around after the last card, so with two cards each click alternates.
			// The flag is toggled right after so it stays in step with the card shown.
			cards1.next(mainWindow.cardPanel); // go to next card.

			mainWindow.explorerView = !mainWindow.explorerView;// toggle flag value

			if (mainWindow.explorerView)// switched to explorer view
			{// toggle button icon, text and tooltip
				mainWindow.toggleViewButton.setIcon(mainWindow.explorerIcon);
				mainWindow.toggleViewButton.setText("Explorer View");
				mainWindow.toggleViewButton.setToolTipText("Tree-Table View");

				// remember display state of the tree view extra button before hiding
				mainWindow.treeViewExtraButtonVisible = mainWindow.treeViewExtraButton.isVisible();

				mainWindow.explorerViewPathField.setVisible(true);
				mainWindow.explorerViewButton.setVisible(true);
				mainWindow.explorerViewToolButton.setVisible(true);
				mainWindow.explorerViewActionButton.setVisible(true);
				mainWindow.downloadButton.setVisible(true);

				// The path is copied from the tree-view field, trimmed, so both views start on the
				// same location.
				mainWindow.explorerViewPathField.setText("");
				mainWindow.explorerViewPathField.setText(mainWindow.explorerPathField.getText().trim());

				mainWindow.explorerPanelButton.setVisible(false);
				mainWindow.deleteButton.setVisible(false);
				mainWindow.explorerPathField.setVisible(false);
				mainWindow.treeViewButton.setVisible(false);
				mainWindow.treeViewExtraButton.setVisible(false);

				// The explorer view is loaded only after its controls are shown and the tree-view
				// ones hidden.
				mainWindow.explorerViewPanel.loadView();
			}
			else
			{
				// switched to tree view
				// toggle button text, icon and tool tip
				mainWindow.toggleViewButton.setIcon(mainWindow.treeViewIcon);
				mainWindow.toggleViewButton.setText("Tree View");
				mainWindow.toggleViewButton.setToolTipText("Tree View");

				mainWindow.explorerViewPathField.setVisible(false);
				mainWindow.explorerViewButton.setVisible(false);
				mainWindow.explorerViewToolButton.setVisible(false);
				mainWindow.explorerViewActionButton.setVisible(false);
				mainWindow.downloadButton.setVisible(false);

				mainWindow.explorerPathField.setText("");
				// The reverse copy keeps the tree-view path in step with any location changed
				// while in explorer view.
				mainWindow.explorerPathField.setText(mainWindow.explorerViewPathField.getText().trim());

				mainWindow.explorerPanelButton.setVisible(true);
				mainWindow.deleteButton.setVisible(true);

				mainWindow.explorerPathField.setVisible(true);
				mainWindow.treeViewButton.setVisible(true);
				// The extra button gets back the visibility saved when tree view was left, rather
				// than being forced on.
				mainWindow.treeViewExtraButton.setVisible(mainWindow.treeViewExtraButtonVisible);

				mainWindow.browserSettings.loadView();
			}
		}
		catch (Exception e)
		{
			final String stack = LogUtil.stackTraceToString(e);
			String outMessage = "Exception in actionPerformed of btnToggle " + e.getMessage() + "Stacktrace " + stack
					+ "Cause " + e.getCause();
			// Message, stack and cause are joined into one string for removeEntry.
			mainWindow.removeEntry(outMessage);
		}
	}
}
