/*
 * Background thread that shows the progress of a folder listing in the property dialog. Every 10
 * ms it polls the panel's listingTask and listingCallback: while the listing runs, it writes the
 * callback's folder, file and object counts and the size text into the matching rows with a "still
 * calculating" suffix. Once listingDone is set and a callback exists, it writes the final values
 * and leaves the loop. The dialog title shows "Calculating Size" during polling and "Completed"
 * afterwards. The loop also ends when listingTask becomes null.
 */
package com.lordara.main;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JLabel;

import com.lordara.util.LogUtil;

final class PropertyDetailsUpdater extends Thread {
	private PropertyPanel propertyPanel;

	PropertyDetailsUpdater(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	public final void run() {
		while (true) {
			// A null task, whether never set or cleared later, ends polling at once and goes
			// straight to the completed title.
			if (propertyPanel.listingTask == null) {
				break;
			}
			// The title is set again on every pass; a missing dialog or a failed cast is only
			// logged at debug level.
			if (propertyPanel.okButton != null) {
				try {
					Container container = propertyPanel.okButton.getParent();
					JDialog dialog = (JDialog) LogUtil.findParentWindow(container);
					dialog.setTitle("Show Properties - Calculating Size ...");

				} catch (Exception e) {
					propertyPanel.logger.debug("Exception caught While getting detail of Folders");
				}
			}

			// Finished listing: a null callback here means nothing is written and polling
			// continues until a callback appears.
			if (propertyPanel.listingTask != null && propertyPanel.listingTask.listingDone) {
				if (propertyPanel.listingCallback != null) {

					// Rows are matched by their first-column label through BucketTab.fromLabel, so
					// only the four total rows receive values.
					for (int index = 0; index < propertyPanel.table.getRowCount(); index++) {
						Object rowName = propertyPanel.table.getValueAt(index, 0);
						String rowNameStr = "";
						if (rowName instanceof JLabel) {
							rowNameStr = ((JLabel) rowName).getText();
						} else {
							rowNameStr = (String) rowName;
						}

						switch (BucketTab.fromLabel(rowNameStr)) {

						case Total_Folders:
							propertyPanel.setRowValue(propertyPanel.listingCallback.folderCount.longValue() + "", index, 1);
							break;
						case Total_Files:
							propertyPanel.setRowValue(propertyPanel.listingCallback.fileCount.longValue() + "", index, 1);
							break;
						case Total_Objects:
							propertyPanel.setRowValue(propertyPanel.listingCallback.objectCount.longValue() + "", index, 1);
							break;
						case Total_Size:
							propertyPanel.setRowValue(propertyPanel.listingCallback.getSizeText() + "", index, 1);
							break;
						default:
							break;
						}

					}
					// Leaves the polling loop after the final values are written.
					break;
				}

			} else if (propertyPanel.listingCallback != null) {
				// Example: with 12 folders counted so far, the Total Folders row shows "12"
				// followed by a tab and "still calculating...".
				String displayText = "\t still calculating...";
				for (int index = 0; index < propertyPanel.table.getRowCount(); index++) {
					Object rowName = propertyPanel.table.getValueAt(index, 0);
					String rowNameStr = "";
					if (rowName instanceof JLabel) {
						rowNameStr = ((JLabel) rowName).getText();
					} else {
						rowNameStr = (String) rowName;
					}

					switch (BucketTab.fromLabel(rowNameStr)) {

					case Total_Folders:
						propertyPanel.setRowValue(propertyPanel.listingCallback.folderCount.longValue() + displayText, index, 1);
						break;
					case Total_Files:
						propertyPanel.setRowValue(propertyPanel.listingCallback.fileCount.longValue() + displayText, index, 1);
						break;
					case Total_Objects:
						propertyPanel.setRowValue(propertyPanel.listingCallback.objectCount.longValue() + displayText, index, 1);
						break;
					case Total_Size:
						propertyPanel.setRowValue(propertyPanel.listingCallback.getSizeText() + displayText, index, 1);
						break;
					default:
						break;
					}

				}
			}

			try {
				propertyPanel.logger.debug("Sleep(10) while getting detail of virtual folder ");
				// The 10 ms pause keeps the loop from spinning; an interruption is ignored and
				// polling continues.
				Thread.sleep(10);
			} catch (Exception e) {
			}

		} // End of while

		if (propertyPanel.okButton != null) {
			try {
				Container container = propertyPanel.okButton.getParent();

				JDialog dialog = (JDialog) LogUtil.findParentWindow(container);
				dialog.setTitle("Show Properties - Completed");
			} catch (Exception e) {
				propertyPanel.logger.debug("Exception While completing detail of Folders" + e.getMessage());
			}
		}
	}
}
